/*
 * Serializable user record; the only constructor sets userid, nickname and photo, leaving login
 * name, password, email, vip, Svip and sign unset until assigned.
 */
package com.lordator.kww.entity;

public class UserEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public int userid;
	public String nickname;
	public String lgUsername;
	public String lgPwd;
	public String email;
	public String photo;
	public int vip;
	public int Svip;
	public String sign;
	
	public UserEntity(int vUserId,String vNickName,String vPhoto) {
		userid = vUserId;
		nickname = vNickName;
		photo = vPhoto;
	}

}
