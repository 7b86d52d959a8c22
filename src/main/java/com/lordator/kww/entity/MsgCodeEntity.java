/*
 * Serializable holder for a single phonemsg string value.
 */
package com.lordator.kww.entity;

public class MsgCodeEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public String phonemsg;

}
