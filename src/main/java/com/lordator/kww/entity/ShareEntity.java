/*
 * Serializable share payload with id, type, content text, title, target url and image url.
 */
package com.lordator.kww.entity;

public class ShareEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public int id;
	public int type; // 0 微信好友 1朋友圈/QQ空间
	public String cont;
	public String title;
	public String url;
	public String imgUrl;
	
}
