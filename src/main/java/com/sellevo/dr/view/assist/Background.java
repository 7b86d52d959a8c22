package com.sellevo.dr.view.assist;

/**
 * 背景: 颜色、图片、纹理
 */
public final class Background {
	private int color = 0;
	private String image;
	private TextureParams texture;

	public final void setColor(int color) {
		this.color = color;
	}

	public final int getColor() {
		return color;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final void setTexture(TextureParams texture) {
		this.texture = texture;
	}
}
