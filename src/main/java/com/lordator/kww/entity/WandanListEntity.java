/*
 * Serializable row with long num, title, comment, createtime, nickname and photo strings.
 */
package com.lordator.kww.entity;

public class WandanListEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public long num;
	public String title;
	public String comment;
	public String createtime;
	public String nickname;
	public String photo;
	
	
}
