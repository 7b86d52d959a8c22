package com.sellevo.dr.adstate;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sellevo.dr.config.Config;
import com.sellevo.dr.http.HttpRequest;
import com.sellevo.dr.http.StringCallback;
import com.sellevo.dr.request.ApiRequests;
import com.sellevo.dr.view.TextElementView;
import com.sellevo.dr.view.ViewElement;
import com.sellevo.dr.view.assist.Align;
import com.sellevo.dr.view.assist.ViewConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * SDK通用工具: 字符串、JSON、设备、视图布局
 */
public final class StringUtil2 {

	public static boolean isEmpty(Object value) {
		return value == null || value.toString().length() == 0;
	}

	public static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static String join(List<String> list) {
		return TextUtils.join("$", list);
	}

	public static String join(String[] parts, char separator) {
		return TextUtils.join(String.valueOf(separator), parts);
	}

	public static ArrayList toList(JSONArray array) throws JSONException {
		ArrayList list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			list.add(convert(array.get(i)));
		}
		return list;
	}

	private static Object convert(Object value) throws JSONException {
		if (value instanceof JSONArray) {
			return toList((JSONArray) value);
		}
		if (value instanceof JSONObject) {
			JSONObject json = (JSONObject) value;
			Map map = new LinkedHashMap();
			for (Iterator it = json.keys(); it.hasNext();) {
				String key = (String) it.next();
				map.put(key, convert(json.get(key)));
			}
			return map;
		}
		return value == JSONObject.NULL ? null : value;
	}

	/**
	 * JSON文本转换为Map/ArrayList结构
	 */
	public static Object normalize(Object content) {
		try {
			return convert(content instanceof String ? new JSONTokener((String) content).nextValue() : content);
		} catch (JSONException e) {
			Logger.error("" + e);
			return null;
		}
	}

	public static String currentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static String stackTraceOf(Exception e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	/**
	 * 空间地址去掉主机部分作为缓存键
	 */
	public static String extractSpaceKey(String url) {
		return url.substring(url.indexOf("/space"));
	}

	public static boolean isImageUrl(String url) {
		return url.contains(".jpg") || url.contains(".png") || url.contains(".gif");
	}

	public static boolean isCacheableUrl(String url) {
		return isImageUrl(url);
	}

	/**
	 * 本机已安装应用的包名
	 */
	public static List<String> getLocalIds(Context context) {
		List<String> ids = new ArrayList<String>();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			ids.add(info.packageName);
		}
		return ids;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 前台应用的包名
	 */
	public static String getTopPackage(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return info.processName;
				}
			}
		}
		return "";
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 上报打开的广告应用
	 */
	public static void recordLaunch(Context context, String info) {
		ApiRequests.reportOpenApp(info, context, new StringCallback() {
			@Override
			public void callback(String url) {
				HttpRequest.getString(url, new StringCallback() {
					@Override
					public void callback(String result) {
						Logger.info("open app: " + result);
					}
				});
			}
		});
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static FrameBounds getScreenBounds(Context context) {
		DisplayMetrics dm = getDisplayMetrics(context);
		return new FrameBounds(0, 0, dm.widthPixels, dm.heightPixels);
	}

	public static FrameBounds getFrameBounds(Context context) {
		return getScreenBounds(context);
	}

	/**
	 * 1: 横屏, 0: 竖屏
	 */
	public static int getOrientation(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
	}

	// 绝对值不大于1的非零值为父视图尺寸的比例, 其余为dp值
	private static float toPixels(float value, float parentSize) {
		return value != 0.0f && Math.abs(value) <= 1.0f ? value * parentSize : value * Config.scale;
	}

	/**
	 * 按父视图尺寸和对齐方式计算视图位置
	 */
	public static FrameBounds computeBounds(FrameBounds parent, FrameBounds frame, Align align) {
		if (frame == null) {
			return FrameBounds.fromSize(parent);
		}
		FrameBounds bounds = new FrameBounds(toPixels(frame.x, parent.width), toPixels(frame.y, parent.height),
				toPixels(frame.width, parent.width), toPixels(frame.height, parent.height));
		if (align == Align.DRAlignCenter && bounds.width > 0 && parent.width > 0) {
			bounds.x = (parent.width - bounds.width) / 2;
		} else if (align == Align.DRAlignRight && bounds.width > 0 && parent.width > 0) {
			bounds.x = parent.width - bounds.width - bounds.x;
		}
		return bounds;
	}

	public static FrameBounds calculateFrame(FrameBounds parent, FrameBounds frame, Align align) {
		return computeBounds(parent, frame, align);
	}

	public static void applyBounds(View view, FrameBounds bounds) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				bounds.width == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : (int) bounds.width,
				bounds.height == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : (int) bounds.height);
		params.leftMargin = (int) bounds.x;
		params.topMargin = (int) bounds.y;
		view.setLayoutParams(params);
	}

	/**
	 * 背景色、边框、圆角
	 */
	public static void applyConfig(View view, ViewConfig config) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(config.getBackground().getColor());
		if (config.getBorder() != null) {
			drawable.setStroke((int) (config.getBorder().getWidth() * Config.scale), (int) config.getBorder().getColor());
		}
		drawable.setCornerRadius(config.getGravity() * Config.scale);
		view.setBackgroundDrawable(drawable);
	}

	public static void applyStyle(TextElementView view, ViewConfig config) {
		applyConfig(view, config);
	}

	/**
	 * 按显示格式重新取值
	 */
	public static void refreshView(View view) {
		ViewElement element = (ViewElement) view;
		if (!isEmpty(element.getConfig().getExpression())) {
			element.setValue(null);
		}
	}

	public static void resetView(View view) {
		view.clearAnimation();
		view.invalidate();
	}

	public static void drawImage(Object content, Canvas canvas, FrameBounds bounds, Bitmap image) {
		canvas.drawBitmap(image, null, bounds.toRect(), null);
	}

	public static String hashQuery(String query) {
		try {
			return HexCodec.toHex(MessageDigest.getInstance("SHA-1").digest(query.getBytes("UTF-8")));
		} catch (Exception e) {
			Logger.error("" + e);
			return "";
		}
	}

	public static String signQuery(String query) {
		return RequestSigner.sign(query + Config.cacheUrl);
	}

	/**
	 * 由种子和应用ID得到8位DES密钥
	 */
	public static String toDesKey(String seed) {
		return (seed + Config.cacheUrl + "00000000").substring(0, 8);
	}
}
