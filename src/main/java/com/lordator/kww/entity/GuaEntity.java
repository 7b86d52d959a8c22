package com.lordator.kww.entity;

/**
 * One qi guess with its guess text, a long num, and zhong, opend and clicked flags that all
 * default to false.
 */
public class GuaEntity extends YdBaseEntity {
	private static final long serialVersionUID = 1L;

	public int qi;

	public String guess;

	public boolean zhong; // 是否猜中

	public boolean opend; // 是否已经打开

	public long num;

	public boolean clicked;
}
