/*
 * Serializable holder for the three string values wandanfudong, xiandanfudong and xiandanguding.
 */
package com.lordator.kww.entity;

public class SignDoEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;
	
	public String wandanfudong; //完单(初)
	public String xiandanfudong;//现单浮动(积) 
	public String xiandanguding;//现单固定(提)
	
}
