/*
 * Mutable holder of style values for one view. ViewConfigParser.applyProperty fills it key by key,
 * and callers read the values back through getters; ViewConfig nodes reach that parser as
 * ViewStyle instances.
 */
package com.sellevo.dr.view.assist;

import com.sellevo.dr.adstate.FrameBounds;

public class ViewStyle {
	/**
	 * Background and padding start as objects, while border, frame and fontStyle start as null
	 * until set.
	 */
	private Background background = new Background();
	private Border border = null;
	private FrameBounds frame;
	private boolean grouped = false;
	private Padding padding = new Padding(0, 0, 0, 0);
	/**
	 * Holds the Align enum written by setAlign and returned by getAlign; the int field named align
	 * is a separate value.
	 */
	private Align gravity;
	/**
	 * Raw int written by setGravity, which the parser fills from the "radius" key, and returned by
	 * getGravity.
	 */
	private int align = 0;
	/**
	 * Public and written directly by the parser from the "vCenter" key; no setter exists.
	 */
	public boolean vCenter = false;
	private int fontSize = 12;
	private FontStyle2 fontStyle;
	private boolean singleLine = true;
	private int lineCount = 0;
	private String name;
	/**
	 * Starts at 255.0; the parser's "color" key stores a parsed color here through setOpacity.
	 */
	private float opacity = 255.0F;
	private Object content;
	private String hint = "";
	public final void setOpacity(float opacity) {
		this.opacity = opacity;
	}
	/**
	 * Stays 1 until the parser reads an "inputtype" key.
	 */
	private int inputType = 1;
	public final void setInputType(int inputType) {
		this.inputType = inputType;
	}
	public final void setFrame(FrameBounds frame) {
		this.frame = frame;
	}
	public final void setAlign(Align gravity) {
		this.gravity = gravity;
	}
	public final void setBorder(Border border) {
		this.border = border;
	}
	public final void setPadding(Padding padding) {
		this.padding = padding;
	}

	public final void setFontStyle(FontStyle2 fontStyle) {
		this.fontStyle = fontStyle;
	}
	public final void setBackground(Background background) {
		this.background = background;
	}
	public final void setContent(Object content) {
		this.content = content;
	}
	public final void setHint(String hint) {
		this.hint = hint;
	}
	public final String getHint() {
		return hint;
	}
	public final void setGrouped(boolean grouped) {
		this.grouped = grouped;
	}
	/**
	 * Empty string and 0 remain until "refreshUrl" and "duration" keys are parsed.
	 */
	private String refreshUrl = "";
	private double duration = 0;
	public final int getInputType() {
		return inputType;
	}
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setSingleLine(boolean singleLine) {
		this.singleLine = singleLine;
	}
	private int getLineCount() {
		return lineCount;
	}
	public final void setGravity(int align) {
		this.align = align;
	}
	public final Background getBackground() {
		return background;
	}
	public final void setRefreshUrl(String refreshUrl) {
		this.refreshUrl = refreshUrl;
	}
	public final void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}
	public final Border getBorder() {
		return border;
	}
	public final void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}
	public final boolean isGrouped() {
		return grouped;
	}
	public final FrameBounds getFrame() {
		return frame;
	}
	public final Padding getPadding() {
		return padding;
	}
	public final int getGravity() {
		return align;
	}
	public final Align getAlign() {
		return gravity;
	}
	public final int getFontSize() {
		return fontSize;
	}
	public final boolean isSingleLine() {
		return singleLine;
	}
 
	public final FontStyle2 getFontStyle() {
		return fontStyle;
	}
	public final float getOpacity() {
		return opacity;
	}
	public final Object getContent() {
		return content;
	}
	public final double getDuration() {
		return duration;
	}
	public final String getRefreshUrl() {
		return refreshUrl;
	}
	public final void setDuration(double duration) {
		this.duration = duration;
	}
}
