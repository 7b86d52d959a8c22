/*
 * Runs the "click" ScriptRunner from the clicked view's action map; ViewBuilder binds it only to
 * views whose actions include that key.
 */
package com.sellevo.dr.view.assist;

import android.view.View;

import com.sellevo.dr.action.ScriptRunner;
import com.sellevo.dr.view.ViewElement;

import java.util.Map;

final class ClickListener implements View.OnClickListener {
    private ClickBinder binder;
	ClickListener(ClickBinder binder) {
	}

	@Override
	public final void onClick(View view) {
		// Any exception, including a ClassCastException for a view that is not a ViewElement, is
		// printed and swallowed.
		try {
			// 单击事件
			ViewElement aView = (ViewElement) view;
			Map events = aView.getActions();
			if (null != events) {
				ScriptRunner runner = (ScriptRunner) events.get("click");
				if (null != runner) {
					runner.restart();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
