package com.sellevo.dr.view.assist;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.sellevo.dr.action.ScriptRunner;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.view.HtmlView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JSInterface {

	HtmlView htmlView = null;

	public JSInterface(HtmlView view) {
		htmlView = view;
	}

	private void postJavaScript(String url) {
		Runnable runnable = new UrlLoader(this, url);
		htmlView.post(runnable);
	}
	/**
	 * @param url of javascript
	 */
	@JavascriptInterface
	public void exec(String url) {
		
		// 对url进行解码
		try {
			url = URLDecoder.decode(url, "UTF-8");
		} catch (Exception e) {
			Log.d("exec", e.toString());
		} 
		
		// scheme: drsdk://
		if (url.startsWith("drsdk://action")) {
			final String jsonStr = url.substring(15);
			
			JSONArray acts = null;
			List list;
			try {
				acts = new JSONArray(jsonStr);
				list = StringUtil2.toList(acts);
			} catch (JSONException e) {
				return;
			}

			ArrayList actions = new ArrayList();
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				ArrayList object = (ArrayList) iterator.next();
				ViewAttributes action = ViewConfigParser.buildAction(object);
				if (null != action) {
					actions.add(action);
				}
			}

			ScriptRunner actionRunner = ScriptRunner.create(this.htmlView, actions);

			if (null != actionRunner) {
				actionRunner.restart();
			}

		} else if (url.startsWith("drsdk://data")) {
			String value = url.split("//")[1];
			final String[] valueArray = value.split("/");
			value = valueArray[0];
			final String callbackName = valueArray[1];

			final String[] temp = value.split("\\.");
			final String realm = temp[1];
			String url1 = temp[2];
			url1 = url1.replaceAll("#", "\\.");

			// 表达式类型字符: '#', '$', '@'
			final int expType;
			if (realm.equals("sdk")) {
				expType = 35;
			} else {
				if (realm.equals("data")) {
					expType = 36;
				} else {
					if (realm.equals("view")) {
						expType = 64;
					} else {
						return;
					}
				}
			}

			final Object btnTitle = this.htmlView.getDataSource().resolveExpression(url1, (char)expType, this.htmlView);

			if (null != btnTitle) {
				String data = btnTitle.toString();
				if (false == StringUtil2.isBlank(data)) {
					try {
						data = URLEncoder.encode(data, "UTF-8");
						data = "javascript:" + callbackName + "('" + data + "')";
						
						// 实际执行js
						Runnable runnable = new UrlLoader(this, data);
						this.htmlView.post(runnable);
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
	}
}
