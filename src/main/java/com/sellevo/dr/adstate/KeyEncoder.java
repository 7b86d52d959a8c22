package com.sellevo.dr.adstate;

/**
 * 缓存文件名: 由地址或键名编码而成
 */
public final class KeyEncoder {

	public static String encode(String key) {
		return RequestSigner.sign(key);
	}
}
