/*
 * Serializable set of three float recom values and an int recomusernum count.
 */
package com.lordator.kww.entity;

public class RedInitEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public float recomall;
	public float recomhalf;
	public float recomrandnum;
	public int recomusernum;
	
}
