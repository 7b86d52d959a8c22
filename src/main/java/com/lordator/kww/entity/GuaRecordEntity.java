package com.lordator.kww.entity;

/**
 * One record: a long num, a title and a creation time string.
 */
public class GuaRecordEntity extends YdBaseEntity {
	private static final long serialVersionUID = 1L;

	public long num;

	public String title;

	public String createtime;

}
