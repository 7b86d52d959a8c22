/*
 * Serializable holder for a recomimg string with int width and height.
 */
package com.lordator.kww.entity;

public class ShareImg2Entity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public int width;
	public int height;
	public String recomimg;
	
}
