/*
 * Conversation-list row built from a MessageEntity: it copies the text and a time, picks the other
 * party's id, face and name, and sorts newest first by comparing time strings in reverse.
 */
package com.lordator.kww.entity;

import android.text.TextUtils;

import com.lordator.kww.YdApplication;

public class MessageListEntity extends YdBaseEntity implements Comparable<MessageListEntity>{

	private static final long serialVersionUID = 1L;
	public int id;
    public String text;
    public String time;
    public int noread;
    public int chaterid;
    public int userid;
    public String face;
    public String tip;
    
    public MessageListEntity(){
    	
    }
    
    public MessageListEntity(MessageEntity entity){
    	this.text = entity.content;
    	// A non-empty rtime means the chat and user ids, face and name are copied from the message
    	// as given, using its sender face and name.
    	if(!TextUtils.isEmpty(entity.rtime)){
    		this.time = entity.rtime;
    		this.chaterid = entity.chaterid;
    		this.userid = entity.userid;
    		this.face = entity.fromFace;
    		this.tip = entity.fromName;
    	}else{
    		this.time = entity.messageTime;
    		// If the current user sent the message, the other party is the recipient: fromid 5 to
    		// toid 9 gives chaterid 9 and userid 5.
    		if(YdApplication.getInstance().getUserEntity().userid == entity.fromid){
    			this.chaterid = entity.toid;
    			this.face = entity.toFace;
    			this.tip = entity.toName;
    			this.userid = entity.fromid;
    		}else{
    			this.chaterid = entity.fromid;
    			this.face = entity.fromFace;
    			this.tip = entity.fromName;
    			this.userid = entity.toid;
    		}
    	}
    }
    
    public UserEntity getUserEntity(){
    	UserEntity entity = new UserEntity(chaterid,tip,face);
    	return entity;
    }
    
	@Override
	public int compareTo(MessageListEntity o) {
		return o.time.compareTo(this.time);
	}
}
