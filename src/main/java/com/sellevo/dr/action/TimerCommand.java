package com.sellevo.dr.action;

import com.sellevo.dr.view.ViewElement;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;

/**
 * 定时器设定<br/>
 * 命令格式：<br/>
 * timer,true,timerid,delay,period,actioncode
 * timerid: 定时器ID<br/>
 * delay: 延迟启动时间<br/>
 * period: 唤醒间隔<br/>
 * actioncode: 要定时执行的脚本名称<br/>
 * timer,false,timerid
 */
public final class TimerCommand extends Action {

    TimerHandler handler = new TimerHandler(this);
	         
	@Override
	public final boolean execute(ArrayList items, ScriptRunner runner, Map actions) {
	    boolean enabled = Boolean.parseBoolean(items.get(0).toString());
	    String timerid = items.get(1).toString();
		if (!enabled) {
			Timer timer = (Timer)runner.getHost().getTimers().get(timerid);
			if (timer != null) timer.cancel();
			return true;
		}

		int delay = Integer.valueOf(items.get(2).toString()).intValue();
		int period = Integer.valueOf(items.get(3).toString()).intValue();
		ScriptRunner wakeuper = (ScriptRunner)((ViewElement)runner.view).getActions().get(items.get(4).toString());
		if (wakeuper == null) return false;
		Timer timer = new Timer();
		Timer old = (Timer)runner.getHost().getTimers().put(timerid, timer);
		if (old != null) old.cancel();
		timer.schedule(new RestartTask(this, wakeuper), delay, period);
		
		return true;
	}
	    
}
