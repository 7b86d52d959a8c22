/*
 * Plays a video inside a view tree through the ViewElement contract. setValue treats each new
 * non-null value as a video path and starts playback at once. setConfig only stores the config,
 * and setBounds places the view through StringUtil2. runLoadScript restarts the "loadscript"
 * action if the action map has one.
 */
package com.sellevo.dr.view;

import android.content.Context;
import android.widget.VideoView;

import com.sellevo.dr.action.ScriptRunner;
import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.view.assist.ViewConfig;
import com.sellevo.dr.viewloader.ViewBinder;

import java.util.Map;

/**
 * 视频周边
 */
public final class VideoElementView extends VideoView implements ViewElement {

	/**
	 * 事件
	 */
	private Map actions = null;

	private ViewBinder dataSource = null;
	private Object value = null;
	private ViewConfig config = null;
	private String name = null;

	@Override
	public void runLoadScript() {
		// view load 脚本
		if(null != this.actions) {
			// With no action map, or no "loadscript" key, nothing happens.
			ScriptRunner runner = (ScriptRunner) this.actions.get("loadscript");
			if(null != runner) {
				runner.restart();
			}
		}
		return;
	}

	public VideoElementView(Context context) {
		super(context);
	}

	@Override
	public void setDataSource(ViewBinder dataSource){
		this.dataSource = dataSource;
	}

	private FrameBounds bounds = new FrameBounds();

	@Override
	public void setBounds(FrameBounds bounds) {
		this.bounds = bounds;
		StringUtil2.applyBounds(this, bounds);
	}

	@Override
	public void setConfig(ViewConfig config) {
		if(null == this.config || null == config || false == this.config.equals(config)) {
			this.config = config;
		}
	}

	@Override
	public void setValue(Object value) {
		// An equal value does not restart the video; a null value is stored but leaves any current
		// playback alone.
		if(null == this.value || null == value || false == this.value.equals(value)) {
			this.value = value;

			if (null != value) {
				this.setVideoPath(value.toString());

				this.start();
			}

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
		StringUtil2.refreshView(this);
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

}
