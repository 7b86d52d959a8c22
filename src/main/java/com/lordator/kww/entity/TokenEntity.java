package com.lordator.kww.entity;

/**
 * 第三方登录保存的授权信息
 */
public class TokenEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	private String openid;

	private String nick;

	private String face;

	public TokenEntity(String openid, String nick, String face) {
		this.openid = openid;
		this.nick = nick;
		this.face = face;
	}

	public String getOpenid() {
		return openid;
	}

	public String getNick() {
		return nick;
	}

	public String getFace() {
		return face;
	}
}
