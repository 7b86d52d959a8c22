/*
 * Serializable holder for a tip_url string with int width and height.
 */
package com.lordator.kww.entity;

public class WallMoreEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L; 

	public String tip_url;
	public int width;
	public int height;
	
}
