/*
 * Serializable holder for a niackname and a face string.
 */
package com.lordator.kww.entity;

public class NewcomeRedCheckhaveEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public String niackname;
	public String face;
	
}
