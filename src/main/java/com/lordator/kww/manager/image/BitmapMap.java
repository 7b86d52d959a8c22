/*
 * Wraps an Android LruCache so that entries are weighed by bitmap byte size, with a capacity of
 * one eighth of the app's memory class, and that memory class is capped at 32 MB; ImageManager
 * keeps decoded bitmaps here keyed by url.
 */
package com.lordator.kww.manager.image;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

import com.lordator.kww.common.util.LogUtils;

import java.util.Set;

/**
 * 处理图片集合类
 */
public class BitmapMap<Key, Value> {
	private LruCache<Key, Value> mBitmapMap;
	private int mCacheSize = 1024 * 1024 * 4;
	
	public BitmapMap(Context context) {
		// 获取可用内存最大值，使用内存超出这个值后会导致OutOfMemory异常
		int maxMemory = ((ActivityManager) context.getSystemService(
				Context.ACTIVITY_SERVICE)).getMemoryClass();
		// Capping at 32 keeps the cache at most 4 MB, since 32 * 1024 * 1024 / 8 = 4,194,304
		// bytes; a memory class of 24 gives 3,145,728 bytes.
		if (maxMemory > 32)
			maxMemory = 32;
		// 设置mLruCache容量为最大可用内存的1/8
		mCacheSize = maxMemory * 1024 * 1024 / 8;
		mBitmapMap = new LruCache<Key, Value>(mCacheSize) {

			@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
			@Override
			protected int sizeOf(Key key, Value value) {
				// Value must be a Bitmap or this cast throws; below API 12 the size is row bytes
				// times height.
				Bitmap bmp = (Bitmap) value;
				return Build.VERSION.SDK_INT < 12 ? bmp.getRowBytes() * bmp.getHeight() : bmp.getByteCount();
			}
		};
		LogUtils.e("bitmap cache size is ", mCacheSize + "");
	}

	public Value getValue(Key key) {
		return mBitmapMap.get(key);
	}

	public void put(Key key, Value value) {
		mBitmapMap.put(key, value);
	}

	public Value remove(Key key) {
		return mBitmapMap.remove(key);
	}

	public boolean containKey(Key key) {
		// Checks a copy of the cache, so the lookup does not count as an access in the LRU order.
		return mBitmapMap.snapshot().containsKey(key);
	}

	public void clear() {
		mBitmapMap.evictAll();
	}
	
	public Set<Key> keySet() {
		return mBitmapMap.snapshot().keySet();
	}
}
