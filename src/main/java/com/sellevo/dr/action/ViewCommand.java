package com.sellevo.dr.action;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.download.DownloadManager;
import com.sellevo.dr.view.TextElementView;
import com.sellevo.dr.view.ViewElement;
import com.sellevo.dr.view.assist.ViewConfigParser;
import com.sellevo.dr.viewloader.ViewBinder;
import com.sellevo.dr.viewloader.ViewLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 界面操作<br/>
 * 命令格式：<br/>
 * view,hide,windowName,true|false // 设置窗口显示或隐藏<br/>
 * view,enable,windowName,true|false // 设置窗口可用或禁用<br/>
 * view,close,windowName // 关闭窗口<br/>
 * view,bind,windowName,dataName // 绑定数据名称到元素上<br/>
 * view,select,windowName,dataName // 更改元素的选项<br/>
 * view,script,windowName,scriptKey // 运行界面中的脚本行为<br/>
 * view,show,windowName,typeName[,dataName] // 显示窗口<br/>
 * view,loadani,windowName,toggle // 加载动画<br/>
 * view,content,data // 重设内容 <br/>
 * view,frame,x,y,w,h // 重设位置和大小属性<br/>
 */
public final class ViewCommand extends Action {
	
	private static Object getTarget(String dataName, View currentView) {
		Object data = null;
		if ("self".equals(dataName))
			data = ((ViewElement)currentView).getValue();
		else {
			ViewBinder exec = ((ViewElement)currentView).getDataSource();
			data = exec.resolveExpression(dataName, '$', null);
		}
		return data;
	}
	
	private void removeView(String windowName, ScriptRunner runner) {
		View win = findView(windowName, runner);
		if (win != null) { // 删除视图
			ViewGroup vg = (ViewGroup)win.getParent();
			if (vg != null) vg.removeView(win);
		}
	}
	
	private void bindData(String windowName, String dataName, ScriptRunner runner) {
		View win = findView(windowName, runner);
		Object data = runner.getHost().resolveExpression(dataName, '$', win);
		if (win != null && data != null)
			((ViewElement)win).setValue(data);
	}
	
	private void addItemView(String containerName, String typeName, String bufferName, ScriptRunner runner) {
		ViewLoader loader = (ViewLoader)runner.getHost();
		View currentView = runner.getView();
		Object data = getTarget(bufferName, currentView);
		@SuppressWarnings("rawtypes")
		String itemName = (String)((Map)data).get("ptype");
		if (itemName == null) itemName = typeName;
		View win = findView(containerName, runner);
		if (win != null) {
			ViewElement item = (ViewElement)loader.getViewBuilder().attachById(itemName, win, false);
			item.setValue(data);
			((View)item).setTag(18);
			((ViewGroup)win).addView((View)item); // 添加视图
		}
	}
	
	private void fadeView(String windowName, boolean toggle, ScriptRunner runner) {
		View win = findView(windowName, runner);
		if (win != null) {
            if (win.getVisibility() == View.GONE && !toggle) {
            	Animation animation = AnimationUtils.loadAnimation(win.getContext(), android.R.anim.fade_in);
            	win.startAnimation(animation);
                win.setVisibility(View.VISIBLE);
            } 
            else if (win.getVisibility() == View.VISIBLE && toggle) {
            	Animation animation = AnimationUtils.loadAnimation(win.getContext(), android.R.anim.fade_out);
            	win.startAnimation(animation);
                win.setVisibility(View.GONE);	
            }
		}
	}
	
	private void ensureView(String id, ScriptRunner runner) {
		findView(id, runner);
	}
	
	private void selectData(String windowName, String dataName, ScriptRunner runner) {
		View win = findView(windowName, runner);
		Object data = runner.getHost().resolveExpression(dataName, '$', win);
		if (win != null && win instanceof TextElementView && data != null && data instanceof List)
			((TextElementView)win).setColors(data);
	}
	
	private void setClickable(String windowName, boolean toggle, ScriptRunner runner) {
		View win = findView(windowName, runner);
		if (win != null)
			win.setClickable(toggle);
	}
	
	// 以 'v' 开头的名称在当前视图内查找，否则全局查找
	private static View findView(String menu, ScriptRunner runner) {
		View win = null;
		if (menu.charAt(0) == 'v') {
			String name = menu.substring(1);
			win = runner.getHost().findView(name, runner.getView());
		}
		else {
			win = runner.getHost().findView(menu, null);
		}
		return win;
	}
	
	private void runScript(String scriptName, String windowName, ScriptRunner runner) {
		View win = findView(windowName, runner);
		if (((ViewElement)win).getActions() != null) {
			ScriptRunner r = (ScriptRunner)((ViewElement)win).getActions().get(scriptName);
			if (r != null) r.restart();
		}
	}
	
	@Override
	public final boolean execute(ArrayList items, ScriptRunner runner, Map actions) {
		if (items.size() <= 0) return false;
		
		// 第一个参数固定是名字类型
		String nameType = (String)items.get(0);
		
		// 显示/隐藏窗口： {hide}
		if ("hide".equals(nameType)) {
			if (items.size() != 3) return false;
			String windowName = (String)items.get(1);
			Log.d("drsdk", "显示窗口："+windowName);
			boolean toggle = Boolean.parseBoolean((String)items.get(2));
			View win = findView(windowName, runner);
			if (win != null) {
	            if (win.getVisibility() == View.GONE && !toggle) {
	            	Animation animation = AnimationUtils.loadAnimation(win.getContext(), android.R.anim.fade_in);
	            	win.startAnimation(animation);
	                win.setVisibility(View.VISIBLE);
	            } 
	            else if (win.getVisibility() == View.VISIBLE && toggle) {
	            	Animation animation = AnimationUtils.loadAnimation(win.getContext(), android.R.anim.fade_out);
	            	win.startAnimation(animation);
	                win.setVisibility(View.GONE);	
	            }
			}
		}
		
		// 启用/禁用窗口： {enable}
		else if ("enable".equals(nameType)) {
			if (items.size() != 3) return false;
			String windowName = (String)items.get(1);
			boolean toggle = Boolean.parseBoolean((String)items.get(2));
			View win = findView(windowName, runner);
			if (win != null)
				win.setClickable(toggle);
		}
		
		// 删除窗口： {close}
		else if ("close".equals(nameType)) {
			if (items.size() != 2 && items.size() != 3) return false;
			String windowName = (String)items.get(1);
			if (windowName.equals("main")) {
				runner.getHost().dispose();
				ViewLoader loader = (ViewLoader)runner.getHost();
				loader.closeView();
				DownloadManager.getInstance(loader.getContext()).release();
			}
			Log.d("drsdk", "关闭窗口："+windowName);
			View win = findView(windowName, runner);
			if (win != null) {
				ViewGroup vg = (ViewGroup)win.getParent();
				if (vg != null) vg.removeView(win);
			}
		}
		
		// 绑定数据： {bind}
		else if ("bind".equals(nameType)) {
			if (items.size() != 3) return false;
			String windowName = (String)items.get(1);
			String dataName = (String)items.get(2);
			View win = findView(windowName, runner);
			Object data = runner.getHost().resolveExpression(dataName, '$', win);
			if (win != null && data != null)
				((ViewElement)win).setValue(data);
		}
		
		// 更改选项： {select}
		else if ("select".equals(nameType)) {
			if (items.size() != 3) return false;
			String windowName = (String)items.get(1);
			String dataName = (String)items.get(2);
			View win = findView(windowName, runner);
			Object data = runner.getHost().resolveExpression(dataName, '$', win);
			if (win != null && win instanceof TextElementView && data != null && data instanceof List)
				((TextElementView)win).setColors(data);
		}
		
		// 运行脚本： {script}
		else if ("script".equals(nameType)) {
			if (items.size() != 3) return false;
			String windowName = (String)items.get(1);
			String scriptName = (String)items.get(2);
			View win = findView(windowName, runner);
			if (win != null && ((ViewElement)win).getActions() != null) {
				ScriptRunner r = (ScriptRunner)((ViewElement)win).getActions().get(scriptName);
				if (r != null) r.restart();
			}
		}
		
		// 显示窗口： {show, container, typeName, usingDataName}
		else if ("show".equals(nameType)) {
			if (!(items.size() == 3 || items.size() == 4)) return false;
			String windowName = (String)items.get(1);
			String typeName = (String)items.get(2);
			String usingDataName = null;
			if (items.size() == 4)
				usingDataName = (String)items.get(3);
			Log.d("drsdk", "展示窗口："+windowName);
			ViewLoader loader = (ViewLoader)runner.getHost();
			View currentView = runner.getView();
			Object data = usingDataName != null ? getTarget(usingDataName, currentView) : null;
			@SuppressWarnings("rawtypes")
			String itemName = data != null ? (String)((Map)data).get("ptype") : null;
			if (itemName == null) itemName = typeName;
			View win = findView(windowName, runner);
			if (win != null) {
				ViewElement item = (ViewElement)loader.getViewBuilder().attachById(itemName, win, false);
				if (data != null) item.setValue(data);
				((View)item).setTag(18);
				((ViewGroup)win).addView((View)item); // 添加视图
			}
		}
		
		// 加载动画： {loadani}
		else if ("loadani".equals(nameType)) {
			if (items.size() != 3) return false;
			String windowName = (String)items.get(1);
			Boolean.parseBoolean((String)items.get(2));
			findView(windowName, runner);
		}
		
		// 设置文本内容: {content}
		else if ("content".equals(nameType)) {
			if (items.size() != 2) return false;
			String content = (String)items.get(1);
			View currentView = runner.getView();
			String data = runner.getHost().interpolate(content, runner.getView());
			Log.d("drsdk", "设置内容："+data);
			((ViewElement)currentView).setValue((Object) data);
		}
		
		// 重设位置和大小： {frame, x, y, w, h}
		else if ("frame".equals(nameType)) {
		    if (items.size() != 5) return false;
		    ArrayList margin = new ArrayList();
		    String x = String.valueOf(items.get(1));
		    String y = String.valueOf(items.get(2));
		    String w = String.valueOf(items.get(3));
		    String h = String.valueOf(items.get(4));
		    margin.add(x); margin.add(y); margin.add(w); margin.add(h);
		    FrameBounds bounds = ViewConfigParser.parseMargin(margin);
			ViewElement view = (ViewElement)runner.view;
			view.getConfig().setFrame(bounds);
			FrameBounds baseBounds = null;
			if (runner.view.getParent() != null) { // 相对于父视图定位
                baseBounds = FrameBounds.fromSize(((ViewElement)runner.view.getParent()).getBounds());
			} else { // 屏幕尺寸
			    baseBounds = FrameBounds.fromSize(StringUtil2.getScreenBounds(((ViewLoader)runner.getHost()).getContext()));
			}
			FrameBounds r = StringUtil2.calculateFrame(baseBounds, view.getConfig().getFrame(), view.getConfig().getAlign());
			view.setBounds(r);
		}
		
		return true;
	}

}
