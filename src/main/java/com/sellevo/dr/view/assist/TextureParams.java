package com.sellevo.dr.view.assist;

/**
 * 背景纹理参数
 */
public final class TextureParams {
	public TextureType type = TextureType.DRTextureSimple;
	public float x1;
	public float y1;
	public float x2;
	public float y2;
}
