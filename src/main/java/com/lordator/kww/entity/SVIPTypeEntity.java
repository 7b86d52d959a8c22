/*
 * Serializable plan record with an image and its width and height, addon, svip label, int money,
 * effective, onetimes, manytimes, comment, status and id.
 */
package com.lordator.kww.entity;

public class SVIPTypeEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;
	
	public String img;
	public String addon;
	public int width;
	public int height;
	public String svip;
	public int money;
	public int effective;
	public long onetimes;
	public long manytimes;
	public String comment;
	public int status;
	public int id;

}
