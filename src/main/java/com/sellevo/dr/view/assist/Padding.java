/*
 * Holds four edge insets in unscaled units, all zero by default; TextElementView multiplies each
 * by Config.scale and truncates, so 7 at scale 1.5 gives 10 pixels.
 */
package com.sellevo.dr.view.assist;

/**
 * 边框,上左下右
 */
public class Padding {

	public float top = 0f;

	public float left = 0f;

	public float bottom = 0f;

	public float right = 0f;

	private static void printFontStyle(FontStyle fontStyle) {
		switch (fontStyle) {
		case DRFontNormal:
			System.out.print("aaaaa");
			break;
		default:
			break;
		}

	}

	/**
	 * Arguments run top, left, bottom, right.
	 */
	Padding(float top, float left, float bottom, float right) {
		super();
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	public Padding() {
		super();
	}

}
