package com.lordator.kww.manager.image.crop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.util.BitmapUtil;
import com.lordator.kww.common.util.FileUtil;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.PhotoUtils;

import java.io.FileOutputStream;

/**
 * 头像裁切：可旋转，保存时取图片中间的正方形写入PhotoUtils.AVATAR_PATH；点图片可重新选图
 */
public class CropImageActivity extends YdBaseActivity {
	private static final int AVATAR_SIZE = 300;

	private ImageView mIvImage;
	private Bitmap mBitmap;
	private Dialog mChooseDialog;
	private String mCameraPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gl_modify_avatar);
		mIvImage = (ImageView) findViewById(R.id.gl_modify_avatar_image);
		mIvImage.setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_rotate_left).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_rotate_right).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_cancel).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_save).setOnClickListener(this);

		mChooseDialog = new Dialog(this);
		mChooseDialog.setContentView(R.layout.gl_modify_avatar_choose_dialog);
		mChooseDialog.findViewById(R.id.gl_choose_img).setOnClickListener(this);
		mChooseDialog.findViewById(R.id.gl_choose_phone).setOnClickListener(this);
		mChooseDialog.findViewById(R.id.gl_choose_cancel).setOnClickListener(this);

		showImage(getIntent().getStringExtra("path"), getIntent().getBooleanExtra("isCamera", false));
	}

	// 相机照片按拍摄方向转正
	private void showImage(String path, boolean isCamera) {
		mBitmap = BitmapUtil.decodeImageFile(path, AVATAR_SIZE * 2, AVATAR_SIZE * 2);
		if (mBitmap == null) {
			MiscUtil.toastShortShow(mContext, "图片读取失败，请重新选择");
			mChooseDialog.show();
			return;
		}
		if (isCamera) {
			try {
				int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				rotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
						: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
			} catch (Exception e) {
				LogUtils.e("CropImageActivity", "exif " + e.getMessage());
			}
		}
		mIvImage.setImageBitmap(mBitmap);
	}

	private void rotate(int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
		mIvImage.setImageBitmap(mBitmap);
	}

	private void save() {
		int size = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - size) / 2, (mBitmap.getHeight() - size) / 2, size, size);
		Bitmap avatar = Bitmap.createScaledBitmap(square, Math.min(size, AVATAR_SIZE), Math.min(size, AVATAR_SIZE), true);
		try {
			FileOutputStream out = new FileOutputStream(FileUtil.createFile(PhotoUtils.AVATAR_PATH));
			avatar.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			LogUtils.e("CropImageActivity", "save " + e.getMessage());
			MiscUtil.toastShortShow(mContext, "保存失败");
			return;
		}
		setResult(RESULT_OK, new Intent());
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gl_modify_avatar_image:
			mChooseDialog.show();
			break;
		case R.id.gl_modify_avatar_rotate_left:
			if (mBitmap != null) {
				rotate(-90);
			}
			break;
		case R.id.gl_modify_avatar_rotate_right:
			if (mBitmap != null) {
				rotate(90);
			}
			break;
		case R.id.gl_modify_avatar_cancel:
			finish();
			break;
		case R.id.gl_modify_avatar_save:
			if (mBitmap != null) {
				save();
			}
			break;
		case R.id.gl_choose_img:
			mChooseDialog.dismiss();
			PhotoUtils.launchPhoto(this);
			break;
		case R.id.gl_choose_phone:
			mChooseDialog.dismiss();
			mCameraPath = PhotoUtils.launchCameraActivity(this);
			break;
		case R.id.gl_choose_cancel:
			mChooseDialog.dismiss();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == PhotoUtils.CAMERA_REQUEST && mCameraPath != null) {
			showImage(mCameraPath, true);
		} else if (requestCode == PhotoUtils.PHOTO_REQUEST && data != null && data.getData() != null) {
			showImage(MiscUtil.getPath(mContext, data.getData()), false);
		}
	}
}
