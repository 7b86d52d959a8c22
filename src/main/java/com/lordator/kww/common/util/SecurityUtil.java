package com.lordator.kww.common.util;

import java.security.MessageDigest;

/**
 * 加密工具
 */
public class SecurityUtil {

	/** 32位小写MD5 */
	public static String MD5(String str) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			LogUtils.e("SecurityUtil", "MD5 : " + e.getMessage());
			return "";
		}
	}
}
