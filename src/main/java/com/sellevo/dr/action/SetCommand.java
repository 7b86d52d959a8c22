package com.sellevo.dr.action;

import java.util.ArrayList;
import java.util.Map;

/**
 * 设置变量<br/>
 * 命令格式：<br/>
 * set,name,value<br/>
 * name：变量名称<br/>
 * value：变量值<br/>
 */
public final class SetCommand extends Action {

	@Override
	public final boolean execute(ArrayList items, ScriptRunner runner, Map actions) {
		if (items.size() < 2) return false;
		String varName = items.get(0).toString();
		Object o = items.get(1);
		String val = runner.getHost().interpolate(o.toString(), runner.view);
		if (val != null) {
		    runner.getHost().getVariables().put(varName, val);		
		}
		return true;
	}
}
