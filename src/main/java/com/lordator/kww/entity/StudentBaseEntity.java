/*
 * Serializable totals: a float recomincome and two int recom counts.
 */
package com.lordator.kww.entity;

public class StudentBaseEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public float recomincome;
	public int recom1num;
	public int recomallnum;
	
}
