/*
 * Serializable chat message record whose natural order sorts by time string and which can tell
 * whether it was sent to the logged-in user.
 */
package com.lordator.kww.entity;

import android.text.TextUtils;

import com.lordator.kww.YdApplication;

public class MessageEntity extends YdBaseEntity implements Comparable<MessageEntity>{

	private static final long serialVersionUID = 1L;
	
	public String toFace;
	public String fromFace;
	public String content;
	public int showtype;
	public int toid;
	public String messageTime;
	public String fromName;
	public int id;
	public String muid;
	public int fromid;
	public int read;
	public int type_p;
	public int userid;
	public int chaterid;
	public String rtime;
	public String toName;
	public int code_p;
	public int group_p;
	
	/**
	 * Compares toid with the userid of the user held by YdApplication, so a user entity must
	 * already be set there.
	 */
	public boolean isIncome(){
		return toid == YdApplication.getInstance().getUserEntity().userid;
	}

	@Override
	public int compareTo(MessageEntity o) {
		// Uses rtime only when both messages have a non-empty rtime, otherwise compares
		// messageTime strings lexically, so ordering is ascending and text-based.
		if(!TextUtils.isEmpty(this.rtime) && !TextUtils.isEmpty(o.rtime)){
			return this.rtime.compareTo(o.rtime);
		}else{
			return this.messageTime.compareTo(o.messageTime);
		}
	}
}
