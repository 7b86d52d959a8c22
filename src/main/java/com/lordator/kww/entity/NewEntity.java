/*
 * Serializable record with title, detail, adid, long rewardall, tips, url, imgsrc and staus
 * fields.
 */
package com.lordator.kww.entity;

public class NewEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public String title;
	public String detail;
	public int adid;
	public long rewardall;
	public String tips;
	public String url;
	public String imgsrc;
	public int staus;
	
}
