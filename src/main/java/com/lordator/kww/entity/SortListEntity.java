/*
 * Serializable row with userid, nickname, photo, svip, vip, a float num and topid.
 */
package com.lordator.kww.entity;

public class SortListEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;
	
	public int userid;
	public String nickname;
	public String photo;
	public int svip;
	public int vip;
	public float num;
	public int topid;
	
}
