package com.sellevo.dr.action;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class TimerHandler extends Handler {
	
    private final WeakReference ownerRef;

    public TimerHandler(TimerCommand instance) {
        this.ownerRef = new WeakReference(instance);
    }

    @Override
    public final synchronized void handleMessage(Message msg) {
        super.handleMessage(msg);
        TimerCommand command = (TimerCommand)ownerRef.get();
        if (command != null) {
            if (msg == null) return;
            switch (msg.what) {
                case 1: // 重新启动脚本
                    ScriptRunner runner = (ScriptRunner)msg.obj;
                    if (runner != null) runner.restart();            
                    break;
            }
        }      
    }

}
