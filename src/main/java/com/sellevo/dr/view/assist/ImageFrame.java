package com.sellevo.dr.view.assist;

import android.graphics.Bitmap;

/**
 * 序列图帧
 */

public final class ImageFrame {
	/**
	 * 图片
	 */
	public Bitmap bitmap = null;
	/**
	 * 帧数
	 */
	public int frameCount;
	
}
