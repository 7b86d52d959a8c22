/*
 * Serializable row with userid, nickname, photo, float num, createtime and recomuser string.
 */
package com.lordator.kww.entity;

public class StudentListEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public int userid;
	public String nickname;
	public String photo;
	public float num;
	public String createtime;
	public String recomuser;
	
}
