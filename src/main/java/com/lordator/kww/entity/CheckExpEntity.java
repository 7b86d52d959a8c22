package com.lordator.kww.entity;

/**
 * Two int fields about install repeatability, read directly without accessors.
 */
public class CheckExpEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	public int res; //res 0为可以重复安装，1为不可以重复安装

	public int install_userid; //安装这个app的userid
}
