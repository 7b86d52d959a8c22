/*
 * Serializable holder for a single int userid value.
 */
package com.lordator.kww.entity;

public class SignTodayEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public int userid;
	
}
