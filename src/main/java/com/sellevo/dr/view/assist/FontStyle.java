package com.sellevo.dr.view.assist;

/**
 * 字体风格,可按位组合
 */
public enum FontStyle {
	DRFontNormal(0), DRFontUnderLine(1), DRFontDELETE(2), DRFontBold(4);

	private int mask;

	FontStyle(int mask) {
		this.mask = mask;
	}

	public final int getMask() {
		return mask;
	}
}
