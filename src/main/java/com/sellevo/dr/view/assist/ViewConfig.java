package com.sellevo.dr.view.assist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视图配置: 一个视图节点的类型、样式、子节点、事件脚本和显示格式
 */
public class ViewConfig extends ViewStyle {
	public boolean reverse = false;
	private ViewType type = ViewType.DRViewUnknow;
	private String format;
	private List children = new ArrayList();
	private Map actions = null;
	private Map styles = new HashMap();

	public final void setType(ViewType type) {
		this.type = type;
	}

	public final ViewType getType() {
		return type;
	}

	public final void setFormat(String format) {
		this.format = format;
	}

	public final String getExpression() {
		return format;
	}

	public final void addChild(ViewConfig child) {
		children.add(child);
	}

	public final List getChildren() {
		return children;
	}

	public final void addEvent(ArrayList actions, String name) {
		if (this.actions == null) {
			this.actions = new HashMap();
		}
		this.actions.put(name, actions);
	}

	public final Map getActions() {
		return actions;
	}

	public final void addStyle(ViewStyle style, String name) {
		styles.put(name, style);
	}

	public final long getTextColor() {
		return (long) getOpacity();
	}

	public final int getTextSize() {
		return getFontSize();
	}
}
