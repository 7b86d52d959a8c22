/*
 * Serializable record with id, title, url and insTime string fields.
 */
package com.lordator.kww.entity;

public class TopAlertEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public int id;
	public String title;
	public String url;
	public String insTime;
	
}
