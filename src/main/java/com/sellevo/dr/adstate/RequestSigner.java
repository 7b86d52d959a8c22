package com.sellevo.dr.adstate;

import java.security.MessageDigest;

/**
 * 请求校验码: 参数串的MD5
 */
public final class RequestSigner {

	public static String sign(String params) {
		try {
			return HexCodec.toHex(MessageDigest.getInstance("MD5").digest(params.getBytes("UTF-8")));
		} catch (Exception e) {
			Logger.error("" + e);
			return "";
		}
	}
}
