package com.sellevo.dr.view.assist;

/**
 * 边框: 宽度和颜色
 */
public final class Border {
	private int width;
	private long color;

	public final void setWidth(int width) {
		this.width = width;
	}

	public final int getWidth() {
		return width;
	}

	public final void setColor(long color) {
		this.color = color;
	}

	public final long getColor() {
		return color;
	}
}
