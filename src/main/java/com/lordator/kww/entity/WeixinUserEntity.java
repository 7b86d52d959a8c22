/*
 * Extends BaseResult rather than YdBaseEntity, adding WeChat user profile fields: openid, unionid,
 * nickname, sex, language and location strings, headimgurl, and subscription details.
 */
package com.lordator.kww.entity;

import com.lordator.kww.result.BaseResult;

public class WeixinUserEntity extends BaseResult {

	private static final long serialVersionUID = 1L;

	public String openid;
	public String nickname;
	public int sex;
	public String language;
	public String city;
	public String province;
	public String country;
	public String headimgurl;
	public int subscribe_time;
	public String remark;
	public int subscribe;
	public int groupid;
	public String unionid;
}
