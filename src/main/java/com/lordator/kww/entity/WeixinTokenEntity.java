/*
 * Extends BaseResult rather than YdBaseEntity, adding an access_token string and an int
 * expires_in.
 */
package com.lordator.kww.entity;

import com.lordator.kww.result.BaseResult;

public class WeixinTokenEntity extends BaseResult {

	private static final long serialVersionUID = 1L;
	
	public String access_token; 
	public int expires_in;
	
}
