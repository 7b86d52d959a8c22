package com.lordator.kww.entity;

/**
 * One entry with a user id, a long num, a title and a nickname.
 */
public class GuaNewEntity extends YdBaseEntity {
	private static final long serialVersionUID = 1L;

	public int userid;

	public long num;

	public String title;

	public String nickname;
}
