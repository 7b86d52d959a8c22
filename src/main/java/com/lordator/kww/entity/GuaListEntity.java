package com.lordator.kww.entity;

/**
 * Display and balance data for one game screen: background and state image strings, subject,
 * title, xiandan, noget, remaining count, type, two prices, color and tips.
 */
public class GuaListEntity extends YdBaseEntity {
	private static final long serialVersionUID = 1L;

	public int userid;

	public String imgbg; // 游戏背景

	public String imgnozd;

	public String imgzd; // 中奖状态

	public String guessbg;

	public String resultbg; // 猜中背景

	public String subject;

	public String imgsrc; // 图片地址

	public long xiandan;

	public long noget;

	public int remainnum;

	public String title;

	public int type;

	public long price;

	public String color;

	public int width;

	public int height;
	
	/**
	 * A second size pair, stored separately from width and height, so each image size can be set
	 * on its own.
	 */
	public int width1;

	public int height1;
	
	public String tips;

	public long price1;
}
