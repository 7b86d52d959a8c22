package com.lordator.kww.entity;

/**
 * 聊天输入框“更多”中的按钮
 */
public class InputMoreEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	private String text;

	private int id;

	public InputMoreEntity(String text, int resId) {
		this.text = text;
		this.id = resId;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}
}
