/*
 * Common Serializable base that also brings Constant's members into every subclass.
 */
package com.lordator.kww.entity;

import com.lordator.kww.common.Constant;

import java.io.Serializable;

public class YdBaseEntity implements Serializable, Constant {

	private static final long serialVersionUID = 1L;

}
