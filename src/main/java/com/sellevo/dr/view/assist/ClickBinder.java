package com.sellevo.dr.view.assist;

import android.view.View;

/**
 * 视图周边的绑定器,绑定view到单击事件
 */
public class ClickBinder {
	/**
	 * 单例设计模式，实例
	 */
	private static ClickBinder instance = null;

	/**
	 * 单例设计模式,私有构造器
	 */
	private ClickBinder() {
	}

	/**
	 * 单例设计模式,获得实例 使用了Double-Check的线程安全技术
	 * 
	 * @return 实例
	 */
	public static ClickBinder getInstance() {
		// Double-check idiom for lazy init .
		if (null != instance) {
			return instance;
		} else {
			// Only one thread creates the instance; a thread that enters after it is set returns
			// the existing one.
			synchronized (ClickBinder.class) {
				if (null == instance) {
					instance = new ClickBinder();
				} else {
					return instance;
				}
			}
			return instance;
		}
	}

	/**
	 * Bind the view of the click event
	 * 
	 * @param view
	 *            to be bound
	 */
	public final void bindClick(View view) {
		// Each call makes a new listener and replaces any listener on the view, which must
		// implement ViewElement.
		View.OnClickListener l = new ClickListener(this);
		view.setOnClickListener(l);
	}
}
