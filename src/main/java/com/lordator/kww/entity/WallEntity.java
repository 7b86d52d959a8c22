/*
 * Serializable offer record with title, detail, adid, long rewardall, tips, imgsrc and bundleid,
 * plus the needsim flag and daily completion limit.
 */
package com.lordator.kww.entity;

public class WallEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public String title;
	public String detail;
	public int adid;
	public long rewardall;
	public int needsim; //是否需要sim 卡
	public int max_succ_everyday;// 单个账号每天完成的积分墙次数
	public String tips;
	public String imgsrc;
	public String bundleid;
	
}
