package com.sellevo.dr.view.assist;

/**
 * 文字风格: 风格位、下划线颜色、删除线颜色、线宽
 */
public final class FontStyle2 {
	private int style = 0;
	private int underColor;
	private long deleteColor;
	private float linewidth;

	public final void setStyle(int style) {
		this.style = style;
	}

	public final int getFlags() {
		return style;
	}

	public final void setUnderColor(int underColor) {
		this.underColor = underColor;
	}

	public final void setDeleteColor(long deleteColor) {
		this.deleteColor = deleteColor;
	}

	public final void setLinewidth(float linewidth) {
		this.linewidth = linewidth;
	}
}
