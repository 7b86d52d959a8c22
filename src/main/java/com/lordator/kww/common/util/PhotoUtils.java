/*
 * Starts the camera, gallery and crop screens for a result, using the request codes declared here
 * so the caller's onActivityResult can tell the results apart. The camera method chooses the
 * output file itself and returns its path, which the caller can then pass to cropPic.
 */
package com.lordator.kww.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lordator.kww.manager.image.crop.CropImageActivity;

import java.io.File;

public class PhotoUtils {
	public static final int CAMERA_REQUEST = 100;
	public static final int PHOTO_REQUEST = 101;
	public static final int CROP_PIC_REQUEST = 102;
	/**
	 * Both paths are fixed when the class loads, from the external storage directory at that
	 * moment.
	 */
	public static final String PHOTO_PATH = Environment
			.getExternalStorageDirectory() + "/kww/camera/";
	public static final String AVATAR_PATH = Environment
			.getExternalStorageDirectory() + "/kww/avatar/avatar.jpg";

	/**
	 * 调用相机界面
	 * 
	 * @param context
	 * @return
	 */
	public static String launchCameraActivity(Activity context) {
		// Returns null when no SD card is mounted or the file cannot be created, and in those
		// cases the camera is not started.
		String mAbsolutePath = null;

		Intent mCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		if (SystemUtil.isSDCardMounted()) {

			// Each capture gets its own file, named PHOTO_PATH plus the current time in
			// milliseconds plus ".jpg".
			String path = PHOTO_PATH + System.currentTimeMillis() + ".jpg";

			File mTempFile = FileUtil.createFile(path);
			if (mTempFile != null) {
				mCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(mTempFile));
				mCameraIntent.putExtra("orientation", 0);
				context.startActivityForResult(mCameraIntent, CAMERA_REQUEST);
				// The path is returned only after startActivityForResult has been called without
				// throwing.
				mAbsolutePath = path;
			}
		} else {
			MiscUtil.toastShortShow(context, "\u672a\u53d1\u73b0SD\u5361");
		}
		return mAbsolutePath;
	}

	/**
	 * 调用图片库
	 * 
	 * @param context
	 */
	public static void launchPhoto(Activity context) {
		Intent intent_pic = null;
		// Both catch blocks show the same toast; a successfully picked image comes back under
		// PHOTO_REQUEST.
		try {
			intent_pic = new Intent(Intent.ACTION_GET_CONTENT);
			intent_pic.setType("image/*");
			context.startActivityForResult(intent_pic, PHOTO_REQUEST);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			MiscUtil.toastShortShow(context, "\u4f60\u7684\u8bbe\u5907\u672a\u53d1\u73b0\u56fe\u7247\u76f8\u518c\u9009\u62e9\u5de5\u5177");
		} catch (Exception e) {
			e.printStackTrace();
			MiscUtil.toastShortShow(context, "\u4f60\u7684\u8bbe\u5907\u672a\u53d1\u73b0\u56fe\u7247\u76f8\u518c\u9009\u62e9\u5de5\u5177");
		}
	}
	
	/**
	 * 图片裁切
	 */
	public static void cropPic(Activity activity, String path, boolean isCamera) {
		LogUtils.i("croppic", "path=" + path);
		Intent intent = new Intent(activity, CropImageActivity.class);
		// The image path and the camera flag travel as the extras "path" and "isCamera", and the
		// crop result comes back under CROP_PIC_REQUEST.
		intent.putExtra("path", path);
		intent.putExtra("isCamera", isCamera);
		activity.startActivityForResult(intent, CROP_PIC_REQUEST);
	}
}
