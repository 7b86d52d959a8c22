package com.sellevo.dr.action;

import android.view.View;

import com.sellevo.dr.view.ViewElement;
import com.sellevo.dr.view.assist.ViewAttributes;
import com.sellevo.dr.viewloader.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 脚本执行器
 */
public final class ScriptRunner {
    // 动作处理器
	private static Map handlers = null;
	
	ViewBinder host = null;
	
	View view = null;
	
	private int index = 0;
	
	private ArrayList commands; // 脚本命令列表
	
	private boolean stopped = false;
	
	private Map blockLabels = new HashMap(); 
	
	private Map breakLabels = new HashMap();
	
	/**
	 * 构造函数
	 */
	private ScriptRunner(View bindView, ArrayList actions) {
		if (handlers == null) {
			handlers = new HashMap();
			handlers.put("view", new ViewCommand()); // 界面命令处理器
			handlers.put("open", new OpenAppAction()); // 开启App动作
			handlers.put("http", new HttpRequestAction()); // Http请求动作
			handlers.put("ani", new AnimationAction()); // 播放动画动作
			handlers.put("notify", new SdkEventAction());
			handlers.put("alert", new ShowDialogAction()); // 显示提示框动作
			
			handlers.put("block", new NoopAction());
			handlers.put("break", new StubAction());
			
			handlers.put("code", new ConditionAction());
			
			handlers.put("set", new SetCommand());
			handlers.put("delete", new RemoveVarAction());
			handlers.put("timer", new TimerCommand());
			
			handlers.put("add", new IncrementAction()); 
			handlers.put("minus", new DecrementAction());
			
			handlers.put("unuse", new NoOpCommand());
			
			handlers.put("download", new PassAction());
			handlers.put("install", new IdleAction());
			
			handlers.put("toast", new ToastCommand());
			handlers.put("checkps", new CheckCallbackAction());
			
			handlers.put("click_ad", new DownloadAction());
		}
		
		commands = actions;
		view = bindView;
		host = ((ViewElement)bindView).getDataSource();
		for (int i = 0; i < actions.size(); i++) {
			ViewAttributes item = (ViewAttributes)actions.get(i);
			if (item.getText().equals("block"))
				blockLabels.put(item.getItems().get(0).toString(), i);
			if (item.getText().equals("break"))
				breakLabels.put(item.getItems().get(0).toString(), i);
		}
	}
	
	/**
	 * 创建脚本执行器
	 */
	public static ScriptRunner create(View view, ArrayList actions) {
		return new ScriptRunner(view, actions);
	}
	
	/**
	 * 执行脚本
	 */
    private void execute() {
		while (index < commands.size()) {
			ViewAttributes attrs = (ViewAttributes)commands.get(index++);
			Action handler = (Action)handlers.get(attrs.getText());
			if (handler != null) {
				handler.execute(attrs.getItems(), this, attrs.getActions());
			}
			if (attrs.getText().equals("block")) {
				// 块执行后跳到对应的 break 标签
				index = Integer.parseInt(breakLabels.get(attrs.getItems().get(0).toString()).toString()); 
			}
			if (stopped || index >= commands.size())
				break; // 完成执行
		}
	}
    
    /**
     * 启动脚本
     */
    public final void restart() {
		this.stopped = false;
		this.index = 0;
		execute();
	}
    
    /**
     * 跳转到指定块标签并执行
     */
    public final void jumpToLabel(String label) {
        Object val = blockLabels.get(label);
        if (val != null) {
            index = Integer.parseInt(val.toString()) + 1;
            execute();
        }
    }

    /**
     * 停止执行
     */
	public final void stop() { stopped = true; }
	
	/**
	 * 重新执行剩余的流程
	 */
	public final void resume() {
		stopped = false;
		execute();
	}
	
	/**
	 * 返回脚本容器
	 */
	public final ViewBinder getHost() { return this.host; }
	
	/**
	 * 返回界面元素
	 */
	public final View getView() { return this.view; }
}
