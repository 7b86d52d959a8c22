package com.qm.offernew.kd;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpHelper {

	/** 请求积分墙接口，get 为 true 时参数接在 url 后，否则作为表单提交；失败返回 null */
	public static String request(String url, String params, boolean get) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(get ? url + params : url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (!get) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = conn.getOutputStream();
				os.write(params.getBytes("utf-8"));
				os.close();
			}
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
			is.close();
			return new String(baos.toByteArray(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
