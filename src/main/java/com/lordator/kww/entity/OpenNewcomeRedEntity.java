/*
 * Serializable result carrying status, r, a float num, and the id, nickname and face of both the
 * user and the recommender.
 */
package com.lordator.kww.entity;

public class OpenNewcomeRedEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;
	
	public int status;
	public int r; // 0朋友红包生成  1获取到自己红包金额。
	public int userid;
	public String usernickname;
	public String userface;
	public float num;
	public int recommandid;
	public String recomnickname;
	public String recommandface;

}
