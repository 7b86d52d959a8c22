package com.lordator.kww.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.lordator.kww.YdApplication;
import com.lordator.kww.manager.image.YdImageTask;

/**
 * 图片工具
 */
public class BitmapUtil {

	/** 按不超过maxWidth*maxHeight的采样读取图片文件，失败返回null */
	public static Bitmap decodeImageFile(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		try {
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			LogUtils.e("BitmapUtil", "decodeImageFile " + path + " : " + e.getMessage());
			return null;
		}
	}

	/** 大图缩小到屏幕宽度以内 */
	public static Bitmap scaleToFitScreen(Bitmap bm, YdImageTask task) {
		DisplayMetrics dm = YdApplication.getInstance().getResources().getDisplayMetrics();
		if (!task.isLargeMode() || bm.getWidth() <= dm.widthPixels) {
			return bm;
		}
		int height = bm.getHeight() * dm.widthPixels / bm.getWidth();
		return Bitmap.createScaledBitmap(bm, dm.widthPixels, height, true);
	}

	/** 圆角图片 */
	public static Bitmap getRoundBitmap(Bitmap bm, int angle) {
		Bitmap output = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
		canvas.drawRoundRect(new RectF(rect), angle, angle, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bm, rect, rect, paint);
		return output;
	}

	/** 圆形图片 */
	public static Bitmap getFullRoundBitmap(Bitmap bm) {
		return getRoundBitmap(bm, Math.min(bm.getWidth(), bm.getHeight()) / 2);
	}
}
