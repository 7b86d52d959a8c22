package com.lordator.kww.activity.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.Screens;
import com.lordator.kww.common.util.PhotoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Backend;
import stubs.server.BackendMy;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	/** 我的：显示帐号资料；改昵称、填邀请人、换头像（相册选图、裁剪、上传）都存到服务端并显示出来；退出登录 */
	@Test
	public void profile() throws Exception {
		final Backend.Account account = Idle.login();
		Backend.Account inviter = Backend.newAccount();
		final MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		final TextView nick = (TextView) activity.findViewById(R.id.tv_nick);
		assertTrue(Idle.until(text(nick, account.nickname), 5000));
		assertEquals("ID：" + account.userid, ((TextView) activity.findViewById(R.id.tv_id)).getText().toString());
		assertEquals("未绑定", ((TextView) activity.findViewById(R.id.tv_mobile_bind)).getText().toString());

		activity.findViewById(R.id.ll_userinfo).performClick();
		Screens.answer(activity, R.id.tv_right, new Screens.Act<Activity>() {
			public void on(Activity input) {
				Screens.set(input, R.id.et_data, "新昵称");
			}
		});
		assertTrue(Idle.until(text(nick, "新昵称"), 5000));
		assertEquals("新昵称", account.nickname);

		activity.findViewById(R.id.ll_inviter).performClick();
		final String inviterid = String.valueOf(inviter.userid);
		Screens.answer(activity, R.id.tv_right, new Screens.Act<Activity>() {
			public void on(Activity input) {
				Screens.set(input, R.id.et_data, inviterid);
			}
		});
		assertTrue(Idle.until(Screens.toast("邀请人设置成功"), 5000));
		assertEquals(inviter.userid, account.inviterid);

		File picture = new File(activity.getCacheDir(), "picture.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		activity.findViewById(R.id.ll_face).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo_type_local).performClick();
		Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Screens.answer(activity, R.id.gl_modify_avatar_save, null);
		assertTrue(Idle.until(new Callable<Boolean>() {
			public Boolean call() {
				return !account.photo.isEmpty() && account.photo.equals(YdApplication.getInstance().getUserEntity().photo);
			}
		}, 5000));
		assertArrayEquals(Files.readAllBytes(new File(PhotoUtils.AVATAR_PATH).toPath()), BackendMy.UPLOADS.get(account.photo));

		activity.findViewById(R.id.tv_logout).performClick();
		Screens.answer(activity, R.id.tv_right, null);
		assertFalse(YdApplication.getInstance().isLoginState());
		assertTrue(activity.isFinishing());
	}

	private static Callable<Boolean> text(final TextView view, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(view.getText().toString());
			}
		};
	}
}
