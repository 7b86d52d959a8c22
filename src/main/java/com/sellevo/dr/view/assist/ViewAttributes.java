/*
 * Mutable holder for a text (empty string by default), a raw item list and an event-to-action map;
 * setters store the references given and getters return them as they are.
 */
package com.sellevo.dr.view.assist;

import java.util.ArrayList;
import java.util.Map;

public final class ViewAttributes {
	/**
	 * 文字内容
	 */
	private String text = "";

	@SuppressWarnings("rawtypes")
	private ArrayList items;
	/**
	 * Event mapping
	 */
	private Map actions;

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	@SuppressWarnings("rawtypes")
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	public final void setActions(Map actions2) {
		this.actions = actions2;
	}

	public final Map getActions() {
		return this.actions;
	}
	@SuppressWarnings("rawtypes")
	public final ArrayList getItems() {
		return this.items;
	}
}
