package com.lordator.kww.entity;

/**
 * Carries two strings, payid and payname, with no logic.
 */
public class AlipayBindEntity extends YdBaseEntity {
	private static final long serialVersionUID = 1L;
	public String payid;
	public String payname;
}
