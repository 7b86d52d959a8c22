/*
 * Contract that lets ViewBuilder wire up any element view, and lets click and load code read its
 * action map, without knowing the concrete view class.
 */
package com.sellevo.dr.view;

import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.view.assist.ViewConfig;
import com.sellevo.dr.viewloader.ViewBinder;

import java.util.Map;

/**
 * 视图周边
 */
public interface ViewElement {
	
	void runLoadScript();

	void setDataSource(ViewBinder dataSource);

	void setBounds(FrameBounds bounds);

	void setConfig(ViewConfig config);

	void setValue(Object value);

	void setName(String name);
	
	void setActions(Map actions);

	Object getValue();

	void refresh();

	ViewConfig getConfig();

	String getName();

	ViewBinder getDataSource();

	Map getActions();
	
	FrameBounds getBounds();
}
