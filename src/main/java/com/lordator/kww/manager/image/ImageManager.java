/*
 * Loads images for ImageViews in two stages and caches the results in memory. Tasks go to the
 * first worker pool, which decodes the file from disk; a miss on a non-local file is posted back
 * and queued on the second pool, whose misses are dropped. Workers report on their own threads, so
 * both listeners only post messages to a Handler. handleMessage then caches the bitmap by url and
 * draws it if the view still wants that url. The cache and both pools are static and are replaced
 * by each construction; getInstance keeps one shared instance.
 */
package com.lordator.kww.manager.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.lordator.kww.common.util.BitmapUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.manager.image.YdBaseSDAsyncTask.OnNotifyBitmapCompleteListener;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 图片管理类
 */
public class ImageManager {
	private final static int BITMAP_COMPLETE = 1;
	private final static int BITMAP_DOWNLOAD = 3;

	/**
	 * Holds the manager weakly so that pending messages do not keep it alive; messages for a
	 * collected manager are dropped.
	 */
	private static class MyHandler extends Handler {
		WeakReference<ImageManager> mInstance;
		public MyHandler(ImageManager instance) {
			super();
			mInstance = new WeakReference<ImageManager>(instance);
		}

		@Override
		public void handleMessage(Message msg) {
			ImageManager instance = mInstance.get();
			if(instance != null)
				instance.handleMessage(msg);				
		}
	};

	/**
	 * Built with the no-argument Handler constructor, so messages are handled on the looper of the
	 * thread that constructs the manager, and that thread must have one.
	 */
	private MyHandler mHandler;

	private static ImageManager mImageManager;
	
	/**
	 * 线程池
	 */
	private static YdImageThread mSDThreadPool1;
	private static YdImageThread mSDThreadPool2;
	
	private static BitmapMap<String, Bitmap> mBitmapMap;
	
	private OnNotifyBitmapCompleteListener mOnNotifyBitmapCompleteListener1 = new OnNotifyBitmapCompleteListener() {

		@Override
		public void onNotifyBitmapComplete(YdImageTask ydImageTask) {
			Message msg = new Message();
			msg.what = BITMAP_COMPLETE;
			msg.obj = ydImageTask;
			mHandler.sendMessage(msg);
		}

		@Override
		public void onNotifyBitmapNull(YdImageTask ydImageTask) {
			// Only tasks for non-local files go on to the second pool; a miss on a local file ends
			// here.
			if (!ydImageTask.isLocalFile()) {
				Message msg = new Message();
				msg.what = BITMAP_DOWNLOAD;
				msg.obj = ydImageTask;
				mHandler.sendMessage(msg);
			}
		}
	};
	
	private OnNotifyBitmapCompleteListener mOnNotifyBitmapCompleteListener2 = new OnNotifyBitmapCompleteListener() {

		@Override
		public void onNotifyBitmapComplete(YdImageTask ydImageTask) {
			Message msg = new Message();
			msg.what = BITMAP_COMPLETE;
			msg.obj = ydImageTask;
			mHandler.sendMessage(msg);
		}

		// A miss in the second pool is neither retried nor reported, so the view is left as it is.
		@Override
		public void onNotifyBitmapNull(YdImageTask ydImageTask) {

		}
	};

	public synchronized static ImageManager getInstance(Context context) {
		if (mImageManager == null) {			
			mImageManager = new ImageManager(context);
		}
		return mImageManager;
	}
	
	public ImageManager(Context context) {
		mHandler = new MyHandler(this);
		mBitmapMap = new BitmapMap<>(context);
		// Each pool starts 10 worker threads at once; the ids 1 and 2 only name their thread
		// groups.
		mSDThreadPool1 = new YdImageThread(context, 1, 10,
				mOnNotifyBitmapCompleteListener1);
		mSDThreadPool2 = new YdImageThread(context, 2, 10,
				mOnNotifyBitmapCompleteListener2);
	}

	public void removeBitmap(String url) {
		Bitmap bm = null;
		if (mBitmapMap.containKey(url)) {
			bm = mBitmapMap.getValue(url);
			mBitmapMap.remove(url);
			if (bm != null && !bm.isRecycled()) {
				bm = null;
			}
		}
	}
	
	/**
	 * 缓存进bitmap
	 */
	public void addBitmap(String url, Bitmap bmp) {
		mBitmapMap.put(url, bmp);
	}
	
	/**
	 * Returns null for a missing key, a null entry or a recycled bitmap, so a recycled bitmap is
	 * never handed out from here.
	 */
	public Bitmap getBitmap(String url) {
		Bitmap bm = null;
		if (mBitmapMap.containKey(url)) {
			bm = mBitmapMap.getValue(url);
			if (bm == null || (bm != null && bm.isRecycled())) {
				bm = null;
			}
		}
		return bm;
	}
	
	private static void dowithBitmap(YdImageTask ydImageTask, Bitmap bm,
			ImageView iv) {
		if (iv != null) {
			// Marks the view as showing a loaded image; isRightImageRequest sets "0" when it
			// resets the placeholder.
			iv.setContentDescription("1");// 标记文本
			switch (ydImageTask.getType()) {
			case YdImageTask.TYPE_ROUND:
				bm = BitmapUtil.getRoundBitmap(bm, ydImageTask.getAngle());
				break;
			case YdImageTask.TYPE_FULL_ROUND:
				bm = BitmapUtil.getFullRoundBitmap(bm);
				break;
			case YdImageTask.TYPE_NORMAL:
				break;
			default:
				break;
			}
			// IMAGE_TYPE_SRC sets the image content; any other image type sets the bitmap as the
			// view's background.
			if (ydImageTask.getImageType() == YdImageTask.IMAGE_TYPE_SRC) {
				iv.setImageBitmap(bm);
			} else {
				iv.setBackgroundDrawable(new BitmapDrawable(bm));
			}
			iv.invalidate();	
		}
	}
	
	private void handleMessage(Message msg) {
		switch (msg.what) {
		case BITMAP_COMPLETE:
			YdImageTask ydImage = (YdImageTask) msg.obj;
			mBitmapMap.put(ydImage.getUrl(), ydImage.getBitmap());
			ImageView iv = ydImage.getImageView();
			// The tag check skips views that were rebound to another url in the meantime, so a
			// late result is not drawn into the wrong view; the bitmap is cached either way.
			if (iv.getTag() != null 
					&& iv.getTag().toString().equals(ydImage.getUrl())) {
				Bitmap bm = mBitmapMap.getValue(ydImage.getUrl());
				dowithBitmap(ydImage, bm, iv);
			}
			break;
		case BITMAP_DOWNLOAD:
			ydImage = (YdImageTask) msg.obj;
			// Runs on the handler thread; execute blocks here while the second pool is paused by
			// waitPool.
			mSDThreadPool2.execute(ydImage);
			break;
		default:
			break;
		}
	}
	
	public void clear() {
		mSDThreadPool1.clear();
		mSDThreadPool2.clear();
	}
	
	public void release() {
		if (mBitmapMap != null) {
			for (String key : mBitmapMap.keySet()) {
				Bitmap bmp = mBitmapMap.getValue(key);
				if (bmp != null && !bmp.isRecycled()) {
					bmp = null;
				}
			}
			mBitmapMap.clear();			
		}
	}
	
	public void clearImageCache(Context context, String... dirs) {
		for (String dir : dirs) {
			clearImageCache(context, dir);
		}
	}
	
	public void clearImageCache(Context context, String dir) {
        String dirPath;
        String imageDirPath;
        if (SystemUtil.isSDCardMounted()) {
            imageDirPath = Environment.getExternalStorageDirectory() + dir;
        } else {
            imageDirPath = context.getCacheDir() + dir;
        }
        // The copy is assigned only once, so the anonymous Runnable can capture it.
        dirPath = imageDirPath;
		new Thread(new Runnable() {
			@Override
			public void run() {
				File imagePath = new File(dirPath);
				if (imagePath != null && imagePath.exists()
						&& imagePath.isDirectory()) {
					// Only entries directly inside the directory are removed, then the directory
					// itself; File.delete returns false on a non-empty subdirectory, so that
					// subdirectory stays.
					for (File file : imagePath.listFiles()) {
						file.delete();
					}
					imagePath.delete();
				}
			}
		}).start();
	}
}
