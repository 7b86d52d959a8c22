/*
 * Holds an icon, name and tip string, all set once through the only constructor.
 */
package com.lordator.kww.entity;

public class MainEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;
	
	public String icon;
	public String name;
	public String tip;
	
	public MainEntity(String vIcon,String vName,String vTip) {
		icon = vIcon;
		name = vName;
		tip = vTip;
	}

}
