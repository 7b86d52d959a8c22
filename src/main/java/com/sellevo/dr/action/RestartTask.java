package com.sellevo.dr.action;

import java.util.TimerTask;

/**
 * 定时唤醒脚本: 交给主线程重新执行
 */
final class RestartTask extends TimerTask {

	private TimerCommand command;
	private ScriptRunner runner;

	RestartTask(TimerCommand command, ScriptRunner runner) {
		this.command = command;
		this.runner = runner;
	}

	@Override
	public final void run() {
		command.handler.obtainMessage(1, runner).sendToTarget();
	}
}
