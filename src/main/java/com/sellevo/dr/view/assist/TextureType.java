package com.sellevo.dr.view.assist;

public enum TextureType {
	DRTextureHorizontal, DRTextureVertical, DRTextureFull, DRTextureLoop, DRTextureSimple
}
