/*
 * Serializable pair of an int rn and a float num.
 */
package com.lordator.kww.entity;

public class MySortEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public int rn;
	public float num;
	
	
}
