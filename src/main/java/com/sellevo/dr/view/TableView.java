package com.sellevo.dr.view;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import com.sellevo.dr.action.ScriptRunner;
import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.view.assist.ViewConfig;
import com.sellevo.dr.viewloader.ViewBinder;
import com.sellevo.dr.viewloader.ViewLoader;

import java.util.List;
import java.util.Map;

/**
 * 列表视图: 取值为列表, 每项按其ptype(或本视图的显示格式)指定的模板生成一行
 */
public final class TableView extends LinearLayout implements ViewElement {

	private FrameBounds bounds = new FrameBounds();
	private Map actions = null;
	private ViewBinder dataSource = null;
	private Object value = null;
	private ViewConfig config = null;
	private String name = null;

	public TableView(Context context) {
		super(context);
		this.setOrientation(VERTICAL);
	}

	@Override
	public void runLoadScript() {
		if (null != this.actions) {
			ScriptRunner runner = (ScriptRunner) this.actions.get("loadscript");
			if (null != runner) {
				runner.restart();
			}
		}
	}

	@Override
	public void setDataSource(ViewBinder dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public void setBounds(FrameBounds bounds) {
		this.bounds = bounds;
		StringUtil2.applyBounds(this, bounds);
	}

	@Override
	public void setConfig(ViewConfig config) {
		this.config = config;
		StringUtil2.applyConfig(this, config);
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
		this.removeAllViews();
		for (Object item : (List) value) {
			String itemName = (String) ((Map) item).get("ptype");
			View cell = ((ViewLoader) this.dataSource).getViewBuilder().attachById(itemName == null ? this.config.getExpression() : itemName, this, false);
			((ViewElement) cell).setValue(item);
			this.addView(cell);
		}
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void setActions(Map actions) {
		this.actions = actions;
	}

	@Override
	public Object getValue() {
		return this.value;
	}

	@Override
	public void refresh() {
		for (int i = 0; i < this.getChildCount(); i++) {
			if (this.getChildAt(i) instanceof ViewElement) {
				((ViewElement) this.getChildAt(i)).refresh();
			}
		}
	}

	@Override
	public ViewConfig getConfig() {
		return this.config;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public ViewBinder getDataSource() {
		return this.dataSource;
	}

	@Override
	public Map getActions() {
		return this.actions;
	}

	@Override
	public FrameBounds getBounds() {
		return this.bounds;
	}

	public final void startAnimating() {
		this.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in)));
		this.startLayoutAnimation();
	}
}
