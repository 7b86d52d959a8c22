package com.lordator.kww.common.util;

import com.google.gson.Gson;

/**
 * JSON解析工具
 */
public class JsonUtil {

	private static JsonUtil mInstance;

	private Gson mGson = new Gson();

	public static synchronized JsonUtil getInstance() {
		if (mInstance == null) {
			mInstance = new JsonUtil();
		}
		return mInstance;
	}

	/** 解析失败返回null */
	public <T> T parse(String json, Class<T> cls) {
		if (json == null) {
			return null;
		}
		try {
			return mGson.fromJson(json, cls);
		} catch (Exception e) {
			LogUtils.e("JsonUtil", "parse " + cls.getSimpleName() + " : " + e.getMessage());
			return null;
		}
	}

	public String toJsonString(Object object) {
		return mGson.toJson(object);
	}
}
