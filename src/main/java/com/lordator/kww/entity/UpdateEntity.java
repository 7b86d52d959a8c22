package com.lordator.kww.entity;

public class UpdateEntity extends YdBaseEntity {

	/**
	 * Changing serialVersionUID makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	public int code;	//更新版本code
	public String name; //更新版本name
	public String url;  //更新版本网址
	public String tips;  //更新版本介绍
	public int hard; //0 不强制更新 1强制更新
	public int phone_type; //手机类型
}
