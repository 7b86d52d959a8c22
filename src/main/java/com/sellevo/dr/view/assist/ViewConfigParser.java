/*
 * Converts a parsed JSON tree made of Maps and ArrayLists into a tree of ViewConfig nodes under a
 * synthetic root. buildRoot hands the normalized input to buildNode. buildNode flattens lists into
 * sibling nodes and maps known keys onto the current node. It recurses on "view" with that node as
 * parent and sends the remaining keys to applyProperty. Small static parsers turn strings into
 * dimensions, colors, alignments, texture types and view types. Several keys write process-wide
 * values into Config and PropertyStore instead of the node, so parsing a layout also changes
 * shared settings for later code.
 */
package com.sellevo.dr.view.assist;

import android.graphics.Color;

import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.cache.PropertyStore;
import com.sellevo.dr.config.Config;

import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 这个类的主要功能是 将json数组转换成我们要的布局
 * 
 */
public final class ViewConfigParser {
	/**
	 * 
	 * @param content
	 *            :是json对象
	 */
	public final ViewConfig buildRoot(Object content) {
		// Null input and any object equal to the empty string both yield null instead of an empty
		// root.
		if (content == null || content.equals(""))
			return null;
		content = StringUtil2.normalize(content);
		ViewConfig root = new ViewConfig();
		// The root is a fixed DRViewRoot named "root"; each top-level element becomes its child,
		// so a top-level list yields several siblings.
		root.setType(ViewType.DRViewRoot);
		root.setName("root");
		buildNode(root, content);
		return root;
	}

	/**
	 * @param root
	 *            :这个是父节点
	 * @param content
	 *            :原始的json对象
	 */
	private void buildNode(ViewConfig root, Object content){
		// A list creates no node of its own: each element is built under the same parent, so
		// [[a],[b]] and [a,b] give the same two children.
		if (content instanceof ArrayList) {
			ArrayList c = (ArrayList) content;
			for (int i = 0; i < c.size(); i++) {
				buildNode(root, c.get(i));
			}
		} else {
			// Content that is neither a list nor a map, such as a bare string, gets this node but
			// never reaches addChild, so it is dropped.
			ViewConfig node = new ViewConfig();
			if (content instanceof Map) {
				Map map = (Map) content;
				// Keys are handled in the map's own iteration order; the order does not matter for
				// attaching, because the type is only checked after the loop.
				for (Object oKey : map.keySet()) {
					// Every key must be a String, and most branches call toString on the value, so
					// a null value throws NullPointerException.
					String key = (String) oKey;
					Object obj = map.get(key);
					if (key.equals("type")) {
						String type = obj.toString();
						node.setType(parseViewType(type));
					} else if (key.equals("name")) {
						node.setName(obj.toString());
					} else if (key.equals("grouped")) {
						// Only a value whose string form is exactly "true" sets the flag; "TRUE"
						// or 1 leaves it false.
						node.setGrouped(obj.toString().equals("true"));
					} else if (key.equals("content")) {
						node.setContent(obj);
					} else if (key.equals("format")) {
						node.setFormat(obj.toString());
					} else if (key.equals("view")) {
						// 这个是说我这个节点有下一个子节点吧，这个view后面跟的json是一个数组
						buildNode(node, obj);
					} else if (key.equals("style")) {
						// "style" holds named styles: each name maps to its own property map,
						// applied to a fresh ViewStyle through applyProperty. Named styles
						// therefore accept the same keys as nodes, including the global timing
						// keys.
						Map styles = (Map) obj;
						for (Object oName : styles.keySet()) {
							String name = (String) oName;
							Map m = (Map) styles.get(name);
							ViewStyle style = new ViewStyle();
							for (Object om : m.keySet()) {
								String key2 = (String) om;
								applyProperty(style, key2, m.get(key2));
							}
							node.addStyle(style, name);
						}
					} else if (key.equals("event")) {
						Map events = (Map) obj;
						for (Object oEv : events.keySet()) {
							String ev = (String) oEv;
							// Each event name maps to a list of action arrays, each turned into a
							// ViewAttributes by buildAction; arrays with fewer than two elements
							// give null and are skipped.
							ArrayList evarr = (ArrayList) events.get(ev);
							ArrayList actions = new ArrayList();
							for (int i = 0; i < evarr.size(); i++) {
								ArrayList ac = (ArrayList) evarr.get(i);
								ViewAttributes action = buildAction(ac);
								if (action != null) {
									actions.add(action);
								}
								// The size check sits inside the loop, so addEvent can be called
								// once per array, each time with the same list object and event
								// name.
								if (actions.size() > 0)
									node.addEvent(actions, ev);
							}
						}
					} else {
						// Any other key, including keys this class does not know, goes to
						// applyProperty, which passes over unknown keys without effect.
						applyProperty(node, key, obj);
					}
				}
				// A node whose type string maps to DRViewUnknow is discarded together with every
				// child already built under it by the "view" branch.
				if (node.getType() != ViewType.DRViewUnknow) {
					root.addChild(node);
				}
			}
		}
	}
	/**
	 * Builds one action from an array shaped [text, optional map, items...]: element 0 is cast to
	 * String, and a Map at index 1 moves the first item to index 2. Example: ["open", {"k":1},
	 * "a", "b"] gives text "open", that map and items ["a","b"]; ["open", "a"] gives items ["a"];
	 * ["open", {"k":1}] gives null items. Arrays shorter than two return null.
	 */
	public static ViewAttributes buildAction(ArrayList arr) {
		ViewAttributes action = null;
		if (arr.size() >= 2) {
			action = new ViewAttributes();
			action.setText((String) (arr.get(0)));
			int pos = 1;
			Object tip = arr.get(1);
			if (tip instanceof java.util.Map<?, ?>) {
				pos++;
				action.setActions((java.util.Map<String, Object>) tip);
			}
			if (arr.size() > 0) {
				java.util.ArrayList<Object> items = null;
				// Items stay null rather than empty when nothing follows the text and the optional
				// map.
				if (arr.size() > pos) {
					items = new java.util.ArrayList<Object>();
					for (int i = pos; i < arr.size(); i++) {
						items.add(arr.get(i));
					}
				}
				action.setItems(items);
			} else {
				action.setItems((ArrayList) null);
			}
		}
		return action;
	}
	/**
	 * Handles only the font keys and "color", returning false for any other key so a caller can
	 * tell it was not applied; the bodies match the same branches in applyProperty.
	 */
	private boolean applyStyleProperty(ViewStyle style, String key, Object obj) {
		if (key.equals("font-family")) {
			style.setName((String) (obj));
		} else if (key.equals("font-size")) {
			// font-size must be a JSON string such as "14"; a numeric value fails the String cast
			// with ClassCastException.
			style.setFontSize(Integer.parseInt((String) obj));
		} else if (key.equals("single-line")) {
			// Boolean.parseBoolean gives true only for "true" in any letter case; any other text
			// gives false.
			style.setSingleLine(Boolean.parseBoolean(obj.toString()));
		} else if (key.equals("font-style")) {
			FontStyle2 fontStyle = new FontStyle2();
			Map map = (Map) obj;
			if (map.get("style") != null)
				fontStyle.setStyle(Integer
						.parseInt((String) (map.get("style"))));
			// Absent sub-keys leave the FontStyle2 defaults untouched; present ones must be
			// strings, except linewidth.
			if (map.get("delete-color") != null) {
				String deleteColor = (String) map.get("delete-color");
				long color = toColor(deleteColor);
				fontStyle.setDeleteColor(color);
			}
			if (map.get("under-color") != null) {
				String underColor = (String) map.get("under-color");
				// under-color is kept as the int from Color.parseColor, while delete-color goes
				// through toColor and is stored as a long.
				int color = Color.parseColor(underColor);
				fontStyle.setUnderColor(color);
			}
			if (map.get("linewidth") != null) {
				Object linewidth = map.get("linewidth");
				// Double, Float and Integer are read as numbers; any other type, such as a Long,
				// must be a String or the cast throws ClassCastException.
				if (linewidth instanceof Double || linewidth instanceof Float
						|| linewidth instanceof Integer) {
					fontStyle.setLinewidth(((Number) linewidth).floatValue());
				} else {
					fontStyle.setLinewidth(Float.parseFloat((String) linewidth));
				}
			}
			style.setFontStyle(fontStyle);
		}else if(key.equals("color")){
			style.setOpacity(toColor((String)obj));
		}else{
			return false;
		}
		return true;
	}
	/**
	 * Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names, and throws
	 * IllegalArgumentException otherwise; the int ARGB result is sign-extended into the long.
	 */
	private static long toColor(String color) {
		return Color.parseColor(color);
	}
	/**
	 * Reads up to four dimension strings in order, leaving missing slots at 0; for example
	 * ["10","50%"] gives 10, 0.5, 0, 0. A fifth element throws ArrayIndexOutOfBoundsException, and
	 * non-String elements fail the cast.
	 */
	public static FrameBounds parseMargin(ArrayList arr) {
		float[] margins = new float[] { 0.0f, 0.0f, 0.0f, 0.0f };
		int len = arr.size();
		for (int i = 0; i < len; i++) {
			margins[i] = parseDimension((String) arr.get(i));
		}
		return new FrameBounds(margins[0], margins[1], margins[2], margins[3]);
	}
	/**
	 * Same per-name style building as the "style" branch of buildNode: one fresh ViewStyle per
	 * name, filled through applyProperty and registered under that name.
	 */
	private void applyStyles(ViewConfig node, Object styles) {
		Map map = (Map) styles;
		for (Object oName : map.keySet()) {
			String name = (String) oName;
			Map m = (Map) map.get(name);
			ViewStyle style = new ViewStyle();
			for (Object om : m.keySet()) {
				String key = (String) om;
				applyProperty(style, key, m.get(key));
			}
			node.addStyle(style, name);
		}
	}
	/**
	 * Applies one key to a ViewStyle, or to a ViewConfig node passed as one. It returns true for
	 * every key, so unknown keys pass without effect or error.
	 */
	private boolean applyProperty(ViewStyle style, String key, Object obj) {
		if (key.equals("background")) {
			Background b = new Background();
			Map bv = (Map) obj;
			TextureParams tex = new TextureParams();
			// Every background sub-value is cast to String, so a coordinate like 0.5 must be
			// written as "0.5".
			for (Object ob : bv.keySet()) {
				String k = (String) ob;
				String v = (String) bv.get(k);
				if (k.equals("color")) {
					b.setColor(Color.parseColor(v));
				} else if (k.equals("image")) {
					b.setImage(v);
				} else if (k.equals("type")) {
					TextureType t = parseTextureType(v);
					tex.type = t;
				}

				else if (k.equals("x1")) {
					tex.x1 = Float.parseFloat(v);
				}

				else if (k.equals("y1")) {
					tex.y1 = Float.parseFloat(v);
				}

				else if (k.equals("x2")) {
					tex.x2 = Float.parseFloat(v);
				}
				else if (k.equals("y2")) {
					tex.y2 = Float.parseFloat(v);
				}
				// The same TextureParams object is set after each entry, so a background with any
				// entry at all, even only "color", carries a texture holding whatever fields were
				// given.
				b.setTexture(tex);
			}
			style.setBackground(b);
		} else if (key.equals("border")) {
			String code = (String) obj;
			// StringTokenizer drops empty tokens, so "2,#FF0000" and "2,,#FF0000" both give width
			// 2 and that color. Any other token count sets the border to null, replacing an
			// earlier one.
			StringTokenizer st = new StringTokenizer(code, ",");
			String arr[] = new String[st.countTokens()];
			int index = 0;
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				arr[index++] = token;
			}
			Border b = null;
			if (arr.length == 2) {
				b = new Border();
				b.setWidth(Integer.parseInt(arr[0]));
				b.setColor(toColor(arr[1]));
			}
			style.setBorder(b);
		} else if (key.equals("frame")) {
			ArrayList arr = (ArrayList) (obj);
			FrameBounds m = parseMargin(arr);
			style.setFrame(m);
		} else if (key.equals("center")) {
			// "center" writes the grouped flag through the same setGrouped that the node-level
			// "grouped" key uses.
			style.setGrouped(obj.toString().equals("true"));
		} else if (key.equals("padding")) {
			ArrayList arr = (ArrayList) obj;
			Padding p = parsePadding(arr);
			style.setPadding(p);
		} else if (key.equals("radius")) {
			// The "radius" number is stored through setGravity; a null value becomes "" and makes
			// parseInt throw NumberFormatException.
			String a = obj == null ? "" : obj.toString();
			int i = Integer.parseInt(a);
			style.setGravity(i);
		} else if (key.equals("align")) {
			String a = (String) obj;
			Align i = parseAlign(a);
			style.setAlign(i);
		} else if (key.equals("vCenter")) {
			// vCenter is a public field set directly; only "true" in any letter case turns it on.
			style.vCenter = Boolean.parseBoolean(obj.toString());
		} else if (key.equals("line")) {
			String a = obj==null?"":obj.toString();
			int i = Integer.parseInt(a);
			style.setLineCount(i);
		} else if (key.equals("refreshUrl")) {
			String a =(String) obj;
			style.setRefreshUrl(a);
		} else if (key.equals("duration")) {
			String a = obj==null?"":obj.toString();
			double i = Double.parseDouble(a);
			style.setDuration(i);
		} else if (key.equals("hint")) {
			String a = obj==null?"":obj.toString();
			style.setHint(a);
		} else if (key.equals("inputtype")) {
			String a = obj==null?"":obj.toString();
			int i = Integer.parseInt(a);
			style.setInputType(i);
		}  else if (key.equals("imagetime")) {
			// imagetime and reporttime overwrite static fields in Config, so the last parsed value
			// applies to every later reader of those fields, not just this style; a null value
			// leaves them unchanged.
			if(obj!=null)
			Config.ONE_DAY_MILLIS = Integer.parseInt(obj.toString());
		}  else if (key.equals("spacetime")) {
			// spacetime is saved in PropertyStore under "modify_time"/"modify_time_space"; a value
			// that StringUtil2.isEmpty reports as empty is stored as "".
			PropertyStore.getInstance().putValue("modify_time", "modify_time_space", StringUtil2.isEmpty(obj)?"":obj.toString());
		}  else if (key.equals("reporttime")) {
			if(obj!=null)
			Config.ONE_MINUTE_MILLIS = Integer.parseInt(obj.toString());
		} 
		
		else if (key.equals("font-family")) {
			style.setName((String) (obj));
		}

		else if (key.equals("font-size")) {
			style.setFontSize(Integer.parseInt((String) obj));
		}

		else if (key.equals("single-line")) {
			style.setSingleLine(Boolean.parseBoolean(obj.toString()));
		}

		else if (key.equals("font-style")) {
			FontStyle2 fontStyle = new FontStyle2();
			Map map = (Map) obj;
			if (map.get("style") != null)
				fontStyle.setStyle(Integer
						.parseInt((String) (map.get("style"))));
			if (map.get("delete-color") != null) {
				String deleteColor = (String) map.get("delete-color");
				long color = toColor(deleteColor);
				fontStyle.setDeleteColor(color);
			}
			if (map.get("under-color") != null) {
				String underColor = (String) map.get("under-color");
				int color = Color.parseColor(underColor);
				fontStyle.setUnderColor(color);
			}
			if (map.get("linewidth") != null) {
				Object linewidth = map.get("linewidth");
				if (linewidth instanceof Double || linewidth instanceof Float
						|| linewidth instanceof Integer) {
					fontStyle.setLinewidth(((Number) linewidth).floatValue());
				} else {
					fontStyle.setLinewidth(Float.parseFloat((String) linewidth));
				}
			}
			style.setFontStyle(fontStyle);
		}

		else if (key.equals("color")) {
			// The "color" key stores the parsed color through setOpacity rather than a separate
			// color field.
			style.setOpacity(toColor((String) obj));
		}
		return true;
	}
	/**
	 * Matching is case-sensitive: only "left" and "right" are recognized, and every other string,
	 * including "center", maps to DRAlignCenter. A null string throws NullPointerException.
	 */
	private static Align parseAlign(String str) {
		return str.equals("left") ? Align.DRAlignLeft
				: (str.equals("right") ? Align.DRAlignRight
						: Align.DRAlignCenter);
	}
	/**
	 * Same rules as parseMargin: up to four dimensions with missing ones at 0, so ["5"] gives 5,
	 * 0, 0, 0.
	 */
	private static Padding parsePadding(ArrayList arr) {
		float[] paddings = new float[] { 0.0f, 0.0f, 0.0f, 0.0f };
		int len = arr.size();
		for (int i = 0; i < len; i++) {
			paddings[i] = parseDimension((String) arr.get(i));
		}
		return new Padding(paddings[0], paddings[1], paddings[2],
				paddings[3]);
	}
	/**
	 * Expects "width,color", so "1,#000000" gives width 1 and black. Any other number of non-empty
	 * tokens returns null, and a non-integer width throws NumberFormatException.
	 */
	private Border parseBorder(String code) {
		StringTokenizer st = new StringTokenizer(code, ",");
		String arr[] = new String[st.countTokens()];
		int index = 0;
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			arr[index++] = token;
		}
		if (arr.length != 2)
			return null;
		Border b = new Border();
		b.setWidth(Integer.parseInt(arr[0]));
		b.setColor(toColor(arr[1]));
		return b;
	}
	/**
	 * Builds a FontStyle2 from a map with optional style, delete-color, under-color and linewidth
	 * entries, by the same rules as the inline "font-style" branches.
	 */
	private FontStyle2 parseFontStyle(Object obj) {
		FontStyle2 fontStyle = new FontStyle2();
		Map map = (Map) obj;
		if (map.get("style") != null)
			fontStyle.setStyle(Integer.parseInt((String) (map.get("style"))));
		if (map.get("delete-color") != null) {
			String deleteColor = (String) map.get("delete-color");
			long color = toColor(deleteColor);
			fontStyle.setDeleteColor(color);
		}
		if (map.get("under-color") != null) {
			String underColor = (String) map.get("under-color");
			int color = Color.parseColor(underColor);
			fontStyle.setUnderColor(color);
		}
		if (map.get("linewidth") != null) {
			Object linewidth = map.get("linewidth");
			if (linewidth instanceof Double || linewidth instanceof Float
					|| linewidth instanceof Integer) {
				fontStyle.setLinewidth(((Number) linewidth).floatValue());
			} else {
				fontStyle.setLinewidth(Float.parseFloat((String) linewidth));
			}
		}
		return fontStyle;
	}
	/**
	 * Builds a Background from a map of string values by the same rules as the inline "background"
	 * branch, including attaching the shared TextureParams after each entry.
	 */
	private Background parseBackground(Object obj) {
		Background b = new Background();
		Map bv = (Map) obj;
		TextureParams tex = new TextureParams();
		for (Object ob : bv.keySet()) {
			String k = (String) ob;
			String v = (String) bv.get(k);
			if (k.equals("color")) {
				b.setColor(Color.parseColor(v));
			} else if (k.equals("image")) {
				b.setImage(v);
			} else if (k.equals("type")) {
				TextureType t = parseTextureType(v);
				tex.type = t;
			}

			else if (k.equals("x1")) {
				tex.x1 = Float.parseFloat(v);
			}

			else if (k.equals("y1")) {
				tex.y1 = Float.parseFloat(v);
			}

			else if (k.equals("x2")) {
				tex.x2 = Float.parseFloat(v);
			}
			else if (k.equals("y2")) {
				tex.y2 = Float.parseFloat(v);
			}
			b.setTexture(tex);
		}
		return b;
	}
	/**
	 * Same event handling as the "event" branch of buildNode: arrays shorter than two elements are
	 * skipped.
	 */
	private static void applyEvents(ViewConfig node, Object events) {
		Map map = (Map) events;
		for (Object oEv : map.keySet()) {
			String ev = (String) oEv;
			ArrayList arr = (ArrayList) map.get(ev);
			ArrayList actions = new ArrayList();
			for (int i = 0; i < arr.size(); i++) {
				ArrayList ac = (ArrayList) arr.get(i);
				ViewAttributes action = buildAction(ac);
				if (action != null) {
					actions.add(action);
				}
				if (actions.size() > 0)
					node.addEvent(actions, ev);
			}
		}
	}
	/**
	 * Parses a plain number or a percentage: a leading '-' is stripped and reapplied at the end,
	 * and a trailing '%' divides by 100. Examples: "12" gives 12.0, "50%" gives 0.5, "-25%" gives
	 * -0.25, and "" gives 0.
	 */
	private static float parseDimension(String str) {
		boolean minus = false;
		float result = 0.0f;
		if (str.length() == 0) {
			result = 0.0f;
		} else {
			// A lone "-" leaves an empty string, so the charAt below throws
			// StringIndexOutOfBoundsException.
			if (str.charAt(0) == '-') {
				minus = true;
				str = str.substring(1);
			}

			if (str.charAt(str.length() - 1) == '%') {
				result = Float.parseFloat(str.substring(0, str.length() - 1)) / 100.0f;
				if (result == 1.0f) {
					result = 1.0f;
				} else if (result == -1.0f) {
					result = -1.0f;
				}
			} else {
				result = Float.parseFloat(str);
			}
			if (minus)
				result = -result;
		}
		return result;
	}
	/**
	 * Codes are exact and case-sensitive: "x", "y", "xy" and "z" pick their texture types, and
	 * anything else gives DRTextureSimple.
	 */
	private static TextureType parseTextureType(String code) {
		return code.equals("x") ? TextureType.DRTextureHorizontal : (code
				.equals("y") ? TextureType.DRTextureVertical
				: (code.equals("xy") ? TextureType.DRTextureFull
						: (code.equals("z") ? TextureType.DRTextureLoop
								: TextureType.DRTextureSimple)));
	}
	/**
	 * Maps the JSON "type" string exactly: view, text, image, animation, media, html, table,
	 * section, cell, inter and textfield. Any other name gives DRViewUnknow, which makes buildNode
	 * drop the node.
	 */
	private static ViewType parseViewType(String typename) {
		return typename.equals("view") ? ViewType.DRViewSimple
				: (typename.equals("text") ? ViewType.DRViewText
						: (typename.equals("image") ? ViewType.DRViewImage
								: (typename.equals("animation") ? ViewType.DRViewAnimation
										: (typename.equals("media") ? ViewType.DRViewMedia
												: (typename.equals("html") ? ViewType.DRViewHtml
														: (typename
																.equals("table") ? ViewType.DRViewTable
																: (typename
																		.equals("section") ? ViewType.DRViewSection
																		: (typename
																				.equals("cell") ? ViewType.DRViewCell
																				: (typename
																						.equals("inter") ? ViewType.DRViewInterstitial
																						:

																						(typename
																								.equals("textfield") ? ViewType.DREditText
																								: ViewType.DRViewUnknow))))))))));

	}
	 
}
