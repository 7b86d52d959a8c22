package com.sellevo.dr.adstate;

public final class FrameSize {

	public float width;
	public float height;

	public FrameSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
