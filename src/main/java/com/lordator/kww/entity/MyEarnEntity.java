/*
 * Serializable holder for one float num value, inheriting Constant's members.
 */
package com.lordator.kww.entity;

public class MyEarnEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public float num;
	
}
