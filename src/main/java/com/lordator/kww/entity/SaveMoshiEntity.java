/*
 * Serializable holder for a single int new_id value.
 */
package com.lordator.kww.entity;

public class SaveMoshiEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public int new_id;
	
}
