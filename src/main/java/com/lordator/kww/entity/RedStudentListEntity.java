/*
 * Serializable row with nickname, photo, two float amounts num1 and num2, and createtime.
 */
package com.lordator.kww.entity;

public class RedStudentListEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public String nickname;
	public String photo;
	public float num1;
	public float num2;
	public String createtime;
	
}
