/*
 * Holds the state that one loaded page shares: global variables, view configs by name, named
 * windows, timers, the data loader and the SDK delegate. It also resolves the expressions that
 * views use to read that state. interpolate finds ${...}, @{...} and #{...} placeholders and
 * passes each body to resolveExpression, which picks a resolver by the prefix character. $ walks
 * nested Maps from variables, @ walks the view tree and then into a view's value, # reads device
 * or sdk parameters, and v returns a View. dispose releases the data loader and cancels the
 * timers.
 */
package com.sellevo.dr.viewloader;

import android.view.View;
import android.view.ViewGroup;

import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.cache.DataLoader;
import com.sellevo.dr.request.ApiRequests;
import com.sellevo.dr.request.DeviceInfo;
import com.sellevo.dr.sdk.DRSdkInterface;
import com.sellevo.dr.view.ViewElement;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

public class ViewBinder {

	/**
	 * 全局变量
	 */
	private Map variables;

	/**
	 * 视图配置数据, 名称(key)和配置对象(object)的键值对
	 */
	private Map dataMap;

	/**
	 * 窗口列表,所有窗口的view都可以在里面找到
	 */
	private Map views;

	/**
	 * 数据缓存类,即数据加载器,加载URL地址数据至内存的入口
	 */
	private DataLoader dataCache;

	/**
	 * SDK代理. 网络连接不可用、页面打开、关闭时回调该代理相应的方法
	 */
	private DRSdkInterface delegate;

	/**
	 * 定时器map 定时器名称(key)和Timer对象(object)的键值对
	 */
	private Map timers;

	/**
	 * Each field is first set to null and then filled. timers, variables, dataMap and views start
	 * as empty HashMaps, and dataCache comes from DataLoader.getInstance(), so a new binder works
	 * without the private setters.
	 */
	public ViewBinder() {

		variables = null;

		dataMap = null;

		views = null;

		dataCache = null;

		delegate = null;

		timers = new HashMap();

		this.variables = new HashMap();

		this.dataMap = new HashMap();

		this.views = new HashMap();

		this.dataCache = DataLoader.getInstance();
	}

	private void setDataCache(DataLoader dataCache) {
		this.dataCache = dataCache;
	}

	private void setVariables(Map var) {
		variables = var;
	}

	private void setDataMap(Map datamap) {
		dataMap = datamap;
	}

	private void setViews(Map views) {
		this.views = views;
	}

	private void setTimers(Map timers) {
		this.timers = timers;
	}

	/**
	 * Only children that are ViewElements are considered. It returns the first one whose getName()
	 * equals label, and the label * matches the first ViewElement whatever its name. It returns
	 * null when nothing matches, which includes an empty list.
	 */
	private static View findChildView(String label, ArrayList viewList) {
		for (Iterator it = viewList.iterator(); it.hasNext();) {
			View v = (View) it.next();

			if (!(v instanceof ViewElement)) {
				continue;
			}
			if (label.equals("*") || label.equals(((ViewElement) v).getName())) {
				return v;
			}

		}

		return null;
	}

	/**
	 * A path of one or two segments is required. device gives all device info and device.x one
	 * entry; sdk gives the base request params and sdk.x one param. Any other root, or three or
	 * more segments, gives null. The device branch reads the Context through ViewLoader, so the
	 * binder must be a ViewLoader.
	 */
	private Object resolveStatic(String expr) {
		Object result;

		result = null;

		String[] parts = expr.split("\\.");
		if (parts.length == 1 || parts.length == 2) {
			String root = parts[0];
			if (root.equals("device")) {
				result = parts.length == 1 ? DeviceInfo
						.getDeviceInfo(((ViewLoader) this).getContext()) : DeviceInfo
						.getDeviceInfo(parts[1], ((ViewLoader) this).getContext());
			} else if (root.equals("sdk")) {
				result = parts.length == 1 ? ApiRequests.getBaseParams()
						: ApiRequests.getParam(parts[1]);
			}
		}

		return result;
	}

	/**
	 * When defVal is null, the first segment is a key into variables, and a missing key returns
	 * null at once. When a defVal is given, every segment is a key into it, starting from the
	 * first. Each step must land on a Map or the result becomes null. For example, with variables
	 * {user={name=Li}}, user.name gives Li, while user.name.x gives null because Li is not a Map.
	 */
	private Object resolvePath(String expr, Object defVal) {
		Object result;

		String[] parts = expr.split("\\.");
		int index;
		if (defVal == null) {
			result = variables.get(parts[0]);
			if (result == null) {
				return null;
			}
			index = 1;
		} else {
			index = 0;
			result = defVal;
		}

		for (; index < parts.length; index++) {
			String part = parts[index];

			if (result != null && result instanceof Map) {
				result = ((Map) result).get(part);
				continue;
			}

			result = null;
			break;

		}

		return result;
	}

	/**
	 * Walks a dotted view path the way findView does, but yields the final view's getValue()
	 * instead of the view. Where a segment names no child, it can continue inside that view's
	 * value.
	 */
	private Object resolveViewPath(String expr, View defview) {
		Object result;
		int index;

		String[] parts = expr.split("\\.");
		View curview;
		if (defview == null) {
			curview = (View) views.get(parts[0]);
			if (curview == null) {
				return null;
			}
			index = 1;
		} else {
			index = 0;
			curview = defview;
		}

		do {
			if (index >= parts.length) {
				result = curview != null ? ((ViewElement) curview).getValue()
						: null;
				break;
			}

			String part = parts[index];

			if (!"self".equals(part)) {
				if ("parent".equals(part)) {
					curview = (View) curview.getParent();
				} else {
					ArrayList viewList = new ArrayList();
					// The children are gathered so that findChildView can match the segment, which
					// means curview must be a ViewGroup at this point.
					for (int i = 0; i < ((ViewGroup) curview).getChildCount(); i++) {
						viewList.add(((ViewGroup) curview).getChildAt(i));
					}
					View subview = findChildView(part, viewList);
					if (subview == null) {
						// When no child matches and the current view's value is a Map, the
						// unmatched segment and every segment after it are copied out, rejoined
						// with dots and resolved as keys in that Map. For card.data.title where
						// card has no child named data, this is resolvePath("data.title", card's
						// value). A non-Map value leaves curview as it is, and the segment is
						// skipped.
						if (((ViewElement) curview).getValue() instanceof Map) {
							// 剩余的路径在该view的值中查找
							int j = parts.length;
							String as[];
							if (index > j) {
								throw new IllegalArgumentException();
							}
							if (index < 0 || index > parts.length) {
								throw new ArrayIndexOutOfBoundsException();
							}
							j -= index;
							int k = parts.length - index;
							int l = Math.min(j, k);
							as = (String[]) Array.newInstance(
									parts.getClass().getComponentType(), j);
							System.arraycopy(parts, index, as, 0, l);

							parts = as;
							result = resolvePath(
									StringUtil2.join(parts, '.'),
									((ViewElement) curview).getValue());
							break;
						}
					} else {
						curview = subview;
					}
				}
			}

			index++;
		} while (true);

		return result;
	}

	/**
	 * With no default view, the first segment (or the whole expression when it has no dot) is
	 * looked up in views, and the walk starts at the second segment. With a default view, every
	 * segment is walked from it. self stays put, parent moves to getParent(), and any other
	 * segment must match a child through findChildView or the result is null. For example,
	 * main.header.* yields the first ViewElement child of header in window main.
	 */
	public final View findView(String expr, View defaultView) {
		View result;

		String[] parts = expr.split("\\.");
		View curview;
		int index;
		if (defaultView == null) {

			if (!expr.contains(".")) {
				curview = (View) views.get(expr);
			} else {
				curview = (View) views.get(parts[0]);
			}

			if (curview == null) {
				return null;
			}
			index = 1;
		} else {
			index = 0;
			curview = defaultView;
		}

		do {
			if (index >= parts.length) {

				if (curview == null) {
					result = null;
				} else
					result = curview;

				break;
			}

			String part = parts[index];
			if (!"self".equals(part)) {
				if ("parent".equals(part)) {
					curview = (View) curview.getParent();
				} else {
					ArrayList viewList = new ArrayList();
					for (int i = 0; i < ((ViewGroup) curview).getChildCount(); i++) {
						viewList.add(((ViewGroup) curview).getChildAt(i));
					}
					View subview = findChildView(part, viewList);
					if (subview == null) {
						result = null;
						break;
					}
					curview = subview;
				}
			}
			index++;
		} while (true);

		return result;
	}

	public final DataLoader getDataCache() {
		return dataCache;
	}

	/**
	 * type is the prefix character that interpolate found in front of the brace. v is the only
	 * type that returns a View rather than a value.
	 */
	public final Object resolveExpression(String expr, char type, View defview) {
		Object result;

		switch (type) {

		case 36: // '$'
		{
			result = resolvePath(expr, null);
			break;
		}

		// Does the same walk as resolveViewPath: it returns the reached view's value, or resolves
		// the rest of the path inside a Map value when a segment matches no child.
		case 64: // '@'
		{

			String[] parts = expr.split("\\.");
			View curview;
			int index;
			if (defview == null) {
				curview = (View) views.get(parts[0]);
				if (curview == null) {
					result = null;
					break;
				}
				index = 1;
			} else {
				index = 0;
				curview = defview;
			}

			do {
				if (index >= parts.length) {
					if (curview != null) {
						return ((ViewElement) curview).getValue();
					}
					break;
				}

				String part = parts[index];
				if (!"self".equals(part)) {
					if ("parent".equals(part)) {
						curview = (View) curview.getParent();
					} else {
						ArrayList viewList = new ArrayList();
						for (int i = 0; i < ((ViewGroup) curview).getChildCount(); i++) {
							viewList.add(((ViewGroup) curview).getChildAt(i));
						}
						View subview = findChildView(part, viewList);
						if (subview == null) {
							if (((ViewElement) curview).getValue() instanceof Map) {
								// 剩余的路径在该view的值中查找
								int j = parts.length;
								String as[];
								if (index > j) {
									throw new IllegalArgumentException();
								}
								if (index < 0 || index > parts.length) {
									throw new ArrayIndexOutOfBoundsException();
								}
								j -= index;
								int k = parts.length - index;
								int l = Math.min(j, k);
								as = (String[]) Array
										.newInstance(parts.getClass()
												.getComponentType(), j);
								System.arraycopy(parts, index, as, 0, l);

								parts = as;
								return resolvePath(
										StringUtil2.join(parts, '.'),
										((ViewElement) curview).getValue());
							}
						} else {
							curview = subview;
						}
					}
				}
				index++;
			} while (true);

			result = null;
			break;
		}
		// Does the same device/sdk lookup as resolveStatic, with the same reliance on ViewLoader
		// for the Context.
		case 35: // '#'
		{
			String[] parts = expr.split("\\.");
			if (parts.length == 1 || parts.length == 2) {
				String root = parts[0];
				if (root.equals("device")) {
					return parts.length == 1 ? DeviceInfo
							.getDeviceInfo(((ViewLoader) this).getContext()) : DeviceInfo
							.getDeviceInfo(parts[1], ((ViewLoader) this).getContext());
				} else if (root.equals("sdk")) {
					return parts.length == 1 ? ApiRequests.getBaseParams()
							: ApiRequests.getParam(parts[1]);
				}
			}
			result = null;
			break;
		}
		case 118: // 'v'
		{
			result = findView(expr, defview);
			break;
		}
		// Every other type character, whether it is listed here or not, yields null.
		default:
		case 37: // '%'
		case 38: // '&'
		case 39: // '\''
		case 40: // '('
		case 41: // ')'
		case 42: // '*'
		case 43: // '+'
		case 44: // ','
		case 45: // '-'
		case 46: // '.'
		case 47: // '/'
		case 48: // '0'
		case 49: // '1'
		case 50: // '2'
		case 51: // '3'
		case 52: // '4'
		case 53: // '5'
		case 54: // '6'
		case 55: // '7'
		case 56: // '8'
		case 57: // '9'
		case 58: // ':'
		case 59: // ';'
		case 60: // '<'
		case 61: // '='
		case 62: // '>'
		case 63: // '?'
		case 65: // 'A'
		case 66: // 'B'
		case 67: // 'C'
		case 68: // 'D'
		case 69: // 'E'
		case 70: // 'F'
		case 71: // 'G'
		case 72: // 'H'
		case 73: // 'I'
		case 74: // 'J'
		case 75: // 'K'
		case 76: // 'L'
		case 77: // 'M'
		case 78: // 'N'
		case 79: // 'O'
		case 80: // 'P'
		case 81: // 'Q'
		case 82: // 'R'
		case 83: // 'S'
		case 84: // 'T'
		case 85: // 'U'
		case 86: // 'V'
		case 87: // 'W'
		case 88: // 'X'
		case 89: // 'Y'
		case 90: // 'Z'
		case 91: // '['
		case 92: // '\\'
		case 93: // ']'
		case 94: // '^'
		case 95: // '_'
		case 96: // '`'
		case 97: // 'a'
		case 98: // 'b'
		case 99: // 'c'
		case 100: // 'd'
		case 101: // 'e'
		case 102: // 'f'
		case 103: // 'g'
		case 104: // 'h'
		case 105: // 'i'
		case 106: // 'j'
		case 107: // 'k'
		case 108: // 'l'
		case 109: // 'm'
		case 110: // 'n'
		case 111: // 'o'
		case 112: // 'p'
		case 113: // 'q'
		case 114: // 'r'
		case 115: // 's'
		case 116: // 't'
		case 117: // 'u'
		{
			result = null;
			break;
		}
		}

		return result;
	}

	public final void setDelegate(DRSdkInterface drsdk) {
		this.delegate = drsdk;
	}

	/**
	 * Copies plain text through and replaces each placeholder with resolveExpression(body, prefix,
	 * defview). A null result adds nothing, and a prefix not followed by { stays as plain text.
	 * The body ends at the first }, so braces do not nest. For example, Hi ${user.name}! with
	 * user.name resolving to Li gives Hi 、then Li, then !, which is Hi Li!.
	 */
	public final String interpolate(String s, View defview) {
		String result;

		int start; // 当前未输出文本的起始位置
		int length; // 当前未输出文本的长度
		int index;
		start = length = 0;

		result = "";
		for (index = 0; index < s.length(); index++) {
			char ch = s.charAt(index);
			if (ch == '$' || ch == '@' || ch == '#') {

				if (index + 1 < s.length() && s.charAt(index + 1) == '{') {
					// The pending plain text is flushed before the placeholder's value is
					// appended.
					if (length > 0) {
						result = result + s.substring(start, start + length);
					}

					StringBuilder sb = new StringBuilder();

					for (index += 2; index < s.length(); index++) {
						char ch2 = s.charAt(index);

						if (ch2 == '}') {
							Object obj = resolveExpression(sb.toString(), ch,
									defview);
							if (obj != null) {
								result = result + obj;
							}

							// Plain text restarts just after the closing brace.
							start = index + 1;
							length = 0;
							break;
						} else {
							sb.append(ch2);
						}
					}
				} else {
					length++;
				}
			} else {
				length++;
			}
		}

		// Appends the text after the last placeholder. With no placeholder this is the whole
		// input, and an empty input returns an empty string.
		if (start < s.length()) {
			result = result + s.substring(start);
		}

		return result;

	}

	/**
	 * This map getter and the ones below return the live field, so a caller that puts into it
	 * changes the binder's state.
	 */
	public final Map getVariables() {
		return variables;
	}

	public final Map getDataMap() {
		return dataMap;
	}

	public final Map getViews() {
		return views;
	}

	public final DRSdkInterface getDelegate() {
		return delegate;
	}

	public final Map getTimers() {
		return timers;
	}

	/**
	 * Releases everything held by the data loader, then cancels each non-null timer. The timers
	 * map keeps its entries.
	 */
	public final void dispose() {
		dataCache.releaseAll();

		Iterator it = timers.keySet().iterator();
		while (it.hasNext()) {
			String k = (String) it.next();

			Timer timer = (Timer) timers.get(k);
			if (timer != null) {
				timer.cancel();
			}
		}
	}
}
