/*
 * Handles the results of camera, gallery and crop requests for photo screens. A camera shot or a
 * picked gallery file goes either to PhotoUtils.cropPic or to onTakedPhoto, depending on needCrop.
 * A crop result is decoded from mAvatarUri and shown in mAvatar when that view is set. Any result
 * other than RESULT_OK resets mPhotoMode to 0, whatever the request code.
 */
package com.lordator.kww.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.makeramen.RoundedImageView;
import com.lordator.kww.common.util.FileUtil;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.PhotoUtils;
import com.lordator.kww.common.util.SystemUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class YdBasePhotoActivity extends YdBaseActivity {
	protected RoundedImageView mAvatar;
	protected int mActionposition = -1;
	/**
	 * When true, the next camera result skips onTakedPhoto once, and the flag is then cleared.
	 */
	protected boolean mCalledManual;
	protected String mPhotoPath;
	/**
	 * Crop results are always read back from this file URI, not from the returned intent.
	 */
	protected Uri mAvatarUri = Uri.fromFile(new File(PhotoUtils.AVATAR_PATH));
	protected boolean needCrop = true;

	protected int mPhotoMode = 0;

	public boolean isNeedCrop() {
		return needCrop;
	}

	public void setNeedCrop(boolean needCrop) {
		this.needCrop = needCrop;
	}

	public void onTakedPhoto(boolean fromCamera) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.e("havePermissionOfCamara",
				"" + SystemUtil.havePermissionOfCamara(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// camera
			case 100:
				// The camera branch depends on mPhotoPath being set before the camera was
				// launched. Nothing happens when it is null or external storage is not mounted.
				if (mPhotoPath != null && SystemUtil.isSDCardMounted()) {
					FileUtil.scanOneFile(mPhotoPath);
					if (isNeedCrop()) {
						PhotoUtils.cropPic(this, mPhotoPath, true);
					} else {
						if (!mCalledManual) {
							LogUtils.e("publish", "CAMERA_REQUEST onTakedPhoto");
							onTakedPhoto(true);
						} else {
							mCalledManual = false;
						}
					}
				}

				break;
			// albums
			case 101:

				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						// The gallery URI is turned into a file path. If that fails, the user gets
						// a toast and no crop or callback follows.
						mPhotoPath = MiscUtil.getPath(mContext, uri);
						if (mPhotoPath == null) {
							MiscUtil.toastShortShow(mContext, "操作失败");
							return;
						}
						LogUtils.e("uri", uri.toString());
						if (FileUtil.isFileExist(mPhotoPath)) {

							if (isNeedCrop()) {
								PhotoUtils.cropPic(this, mPhotoPath, false);
							} else {
								onTakedPhoto(false);
							}
						} else {
							MiscUtil.toastShortShow(mContext, "请选择图片文件");
						}
					}

				}
				break;
			// crop
			case 102:
				if (data != null) {
					// The returned intent only has to be non-null here; its contents are not read.
					final Bitmap bitmap = decodeUriAsBitmap(mAvatarUri);
					System.out.println("mAvatar is null "
							+ (mAvatar == null ? true : false));
					if (mAvatar != null) {
						mAvatar.setImageBitmap(bitmap);
					}
				}
				break;
			}

		} else {
			resetCameraMode();
		}
	}

	protected void resetCameraMode() {
		mPhotoMode = 0;
	}

	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		try {
			InputStream is = this.getContentResolver().openInputStream(uri);
			// decodeStream yields null when the data is not a decodable image, so callers can get
			// null on either path.
			bitmap = BitmapFactory.decodeStream(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

}
