package com.lordator.kww.manager.image.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lordator.kww.R;
import com.lordator.kww.common.util.PhotoUtils;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

	@Test
	public void saveWritesTheSquareAvatar() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class).putExtra("path", photo.getPath()).putExtra("isCamera", true);
		CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
		activity.findViewById(R.id.gl_modify_avatar_rotate_right).performClick();
		activity.findViewById(R.id.gl_modify_avatar_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertNotNull(shadowOf(activity).getResultIntent());
		Bitmap avatar = BitmapFactory.decodeFile(PhotoUtils.AVATAR_PATH);
		assertEquals(160, avatar.getWidth());
		assertEquals(160, avatar.getHeight());
	}
}
