/*
 * Serializable holder for a single ordernum string value.
 */
package com.lordator.kww.entity;

public class PayOrderEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public String ordernum;
	
}
