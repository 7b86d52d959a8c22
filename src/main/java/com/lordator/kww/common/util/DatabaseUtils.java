/*
 * Iterator helpers that drain the source eagerly into a new ArrayList. One version maps each
 * element through a UnaryFunction, another keeps only the elements it approves, and a third joins
 * strings. Each call consumes the iterator it is given, and an empty iterator yields an empty list
 * or "".
 */
package com.lordator.kww.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 数据库工具类
 * 
 */
public final class DatabaseUtils {
	private DatabaseUtils() {
	}

	/**
	 * 从源集合中应用映射函数,并返回目标数据集合.
	 * @param srcData
	 * @param function
	 * @return
	 */
	public static <A, R> Collection<R> map(Iterator<A> srcData, UnaryFunction<A, R> function) {
		List<R> res = new ArrayList<R>();
		while (srcData.hasNext()) {
			A t = srcData.next();
			res.add(function.apply(t));
		}
		return res;
	}

	/**
	 * 筛选数据集合Iterator中的指定数据, 并且放入一个Collection中.
	 * @param srcData
	 * @param function
	 * @return
	 */
	public static <A> Collection<A> filter(Iterator<A> srcData, UnaryFunction<A, Boolean> function) {
		List<A> res = new ArrayList<A>();
		while (srcData.hasNext()) {
			A t = srcData.next();
			// The Boolean result is auto-unboxed, so a function that returns null throws
			// NullPointerException.
			if (function.apply(t)) {
				res.add(t);
			}
		}
		return res;
	}

	public interface UnaryFunction<A, R> {
		R apply(A arg);
	}

	/**
	 * 链接iterator中的多个字符串值
	 * @param pieces
	 * @param separator
	 * @return
	 */
	public static String join(Iterator<String> pieces, String separator) {
		StringBuilder buffer = new StringBuilder();
		while (pieces.hasNext()) {
			buffer.append(pieces.next()).append(separator);
		}
		// Remove trailing separator
		if (buffer.length() != 0) {
			// A separator is appended after every piece and the last one is then cut off. For
			// example, pieces a and b with ", " become "a, b, " and are trimmed to "a, b".
			buffer.setLength(buffer.length() - separator.length());
		}
		return buffer.toString();
	}
}
