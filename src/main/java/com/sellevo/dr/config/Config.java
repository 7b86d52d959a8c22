package com.sellevo.dr.config;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK运行时配置
 */
public final class Config {

	/** 应用ID(appkey) */
	public static String cacheUrl = "";
	/** 应用的用户ID */
	public static String reportUrl = "";
	/** 最近点击的广告信息 */
	public static String watchedPackages = "";
	public static List cachedEntries = new ArrayList();

	public static float densityScale = 1.0f;
	public static float scale = 1.0f;
	public static float offsetX = 0.0f;
	public static float offsetY = 0.0f;

	/** 图片缓存时间 */
	public static int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
	/** 后台服务检测间隔 */
	public static int ONE_MINUTE_MILLIS = 60 * 1000;
}
