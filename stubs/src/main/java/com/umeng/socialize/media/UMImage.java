/*
 * Stand-in for the Umeng social SDK's shared image (com.umeng.socialize), which no registry serves:
 * a picture given as a bitmap or by its address (sharing is not rebuilt).
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	public UMImage(Context context, Bitmap bitmap) {
	}

	public UMImage(Context context, String url) {
	}
}
