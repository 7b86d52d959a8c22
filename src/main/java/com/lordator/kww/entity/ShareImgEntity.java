/*
 * Serializable holder for a single recomimg string value.
 */
package com.lordator.kww.entity;

public class ShareImgEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public String recomimg;
	
}
