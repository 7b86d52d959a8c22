/*
 * Serializable set of five string settings: wandan and xiandan fudong values, their yearly
 * variants, and xiandanguding.
 */
package com.lordator.kww.entity;

public class SignConfigEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;
	
	public String wandanfudong;
	public String wandanfudongyear;
	public String xiandanfudong;
	public String xiandanfudongyear;
	public String xiandanguding;
	
}
