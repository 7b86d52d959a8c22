/*
 * Serializable holder for a single long num total value.
 */
package com.lordator.kww.entity;

public class RedAllEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public long num;
	
}
