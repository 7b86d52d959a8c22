/*
 * Posts user feedback as a form and blocks the calling thread until the server replies, so it must
 * run off the main thread. Each of the three fields is encrypted with CryptoHelper under the same
 * key, and the list is then form-encoded as UTF-8. Success needs HTTP 200 and a JSON body whose
 * state is exactly "success". On success mUiHandler gets what 12, the caller's handler gets what
 * 9, and the method returns true. Every other outcome returns false, and no message is sent unless
 * a failure comes after the mUiHandler message.
 */
package com.valneno.pointwall.feedback;

import android.os.Handler;
import android.os.Message;

import com.valneno.pointwall.ShowActivity;
import com.qm.offernew.kd.SdkParams;
import com.qm.offernew.kd.CryptoHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class FeedbackSubmitter {

	public static boolean submitFeedback(String feedback_type, String feedback_content, String feedback_contact, Handler handler) {
		// 发起post请求:
		DefaultHttpClient client = new DefaultHttpClient();
		// httpPost请求:
		String url = "http://feedback.offerwall.example/index.php/androidwall/feedback/feedback?";
		// The SdkParams query string goes directly after the "?", so device parameters travel in
		// the URL and the feedback fields in the body.
		url += SdkParams.getParams();
		HttpPost post = new HttpPost(url);
		// 表单数据是包含在请求的正文中的，所以得用entity来包装请求参数。
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		String ft = CryptoHelper.encrypt(feedback_type, "YOUR_FEEDBACK_KEY");
		String fc = CryptoHelper.encrypt(feedback_content, "YOUR_FEEDBACK_KEY");
		String fct = CryptoHelper.encrypt(feedback_contact, "YOUR_FEEDBACK_KEY");
		BasicNameValuePair t = new BasicNameValuePair("feedback_type", ft);
		BasicNameValuePair c = new BasicNameValuePair("feedback_content", fc);
		BasicNameValuePair t1 = new BasicNameValuePair("feedback_contact", fct);
		nvps.add(t);
		nvps.add(c);
		nvps.add(t1);

		try {
			post.setEntity(new UrlEncodedFormEntity(nvps, "utf-8"));
			HttpResponse response = client.execute(post);
			// 获取状态码:
			int code = response.getStatusLine().getStatusCode();
			if (code == 200) {
				// 获取出响应字符串:
				// 获取了HttpEntiy对象:
				InputStream is = response.getEntity().getContent();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int len = 0;
				try {
					while ((len = is.read(buf)) != -1) {
						baos.write(buf, 0, len);
					}
					// The response bytes are decoded with the platform default charset.
					String str = new String(baos.toByteArray());
					JSONObject jsonChk = null;
					jsonChk = new JSONObject(str);
					String state = jsonChk.getString("state");
					// Unlike the ad-list check, this comparison is case-sensitive, so "SUCCESS"
					// counts as failure.
					if ("success".equals(state)) {
						Message msg = ShowActivity.mUiHandler.obtainMessage();
						msg.what = 12;
						ShowActivity.mUiHandler.sendMessage(msg);
						// If handler is null, this throws after what 12 was already queued. The
						// inner catch prints the error, and the method returns false.
						Message msg1 = handler.obtainMessage();
						msg1.what = 9;
						handler.sendMessage(msg1);
						return true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

}
