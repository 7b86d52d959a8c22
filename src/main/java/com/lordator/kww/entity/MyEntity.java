/*
 * Serializable profile record with nickname, phone, photo, vip and svip levels, long xiandan and
 * wandan counters, and inviter details.
 */
package com.lordator.kww.entity;

public class MyEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public String nickname;
	public String phone;
	public int checkpassword;
	public int svip;
	public String photo;
	public int password;
	public long xiandan;
	public long wandan;
	public int vip;
	public int userid;
	public int inviterid;
	public String invitername;
	
}
