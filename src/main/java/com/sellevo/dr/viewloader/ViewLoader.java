/*
 * Loads one page of SDK views into a host RelativeLayout and reports the outcome to a
 * DRSdkInterface delegate. open records the screen frame in Config and starts a space fetch, whose
 * callback configures a new loader and calls loadUrl. loadUrl shows a progress dialog and asks the
 * data loader to fetch the URL with this object as the HttpCallback. onResponse parses the reply
 * into view configs, builds the view named main, attaches it, runs its load action, notifies the
 * delegate and starts ProcessService. closeView later detaches that view.
 */
package com.sellevo.dr.viewloader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.config.Config;
import com.sellevo.dr.http.HttpCallback;
import com.sellevo.dr.request.ApiRequests;
import com.sellevo.dr.sdk.DRSdk;
import com.sellevo.dr.sdk.DRSdkInterface;
import com.sellevo.dr.sdk.ProcessService;
import com.sellevo.dr.view.ViewElement;
import com.sellevo.dr.view.assist.ViewBuilder;
import com.sellevo.dr.view.assist.ViewConfig;
import com.sellevo.dr.view.assist.ViewConfigParser;
import com.sellevo.dr.action.ScriptRunner;

import java.util.Iterator;

final public class ViewLoader extends ViewBinder implements HttpCallback {

	private ProgressDialog loadingDialog;
	private int sessionId;
	private int viewTag;

	private Context context;

	private RelativeLayout container;

	private ViewConfigParser layoutHelper;

	private ViewBuilder viewBuilder;

	private View rootView;

	/**
	 * sessionId and viewTag hold -1 until they are set. The ViewBuilder is created with this
	 * loader passed to it.
	 */
	public ViewLoader() {

		super();

		context = null;

		container = null;

		sessionId = -1;
		viewTag = -1;

		rootView = null;

		layoutHelper = new ViewConfigParser();

		viewBuilder = new ViewBuilder(this);

		return;
	}

	/**
	 * A null target or null delegate is only logged, and nobody is notified. Otherwise the display
	 * frame's width and height go into Config.offsetX and Config.offsetY before the fetch starts.
	 */
	public static void open(int sessionId, RelativeLayout target,
			Context context, DRSdkInterface delegate, int viewTag) {

		if (target == null) {
			Log.d("drsdk", " 传进来的view is not RelativeLayout 类型");
			return;
		}

		if (delegate == null) {
			Log.d("drsdk", "delegate没有实现DRSdkInterface接口");
			return;
		} else {

			// MARK: get System display info from context.
			FrameBounds frameDimensions = StringUtil2.getFrameBounds(context);
			Config.offsetX = frameDimensions.width;
			Config.offsetY = frameDimensions.height;

			// MARK: fetch space
			ApiRequests.fetchSpace(sessionId, context,
					new ConnectivityLoadCallback(context, sessionId, target,
							delegate, viewTag));
			return;
		}
	}

	/**
	 * The display density is stored as both Config.densityScale and Config.scale, before any view
	 * is built by the callback.
	 */
	static void applyDensity(Context arg) {
		Config.densityScale = (StringUtil2.getDisplayMetrics(arg)).density;

		Config.scale = Config.densityScale;
		return;
	}

	private void setRootView(View v) {
		rootView = v;
		return;
	}

	private void setViewBuilder(ViewBuilder viewBuilder) {
		this.viewBuilder = viewBuilder;
		return;
	}

	/*
	 * 解析数据并填入视图配置map
	 */
	private boolean fillDataMap(Object data) {
		// True only when data is non-empty and buildRoot returns a root. Each child config is
		// stored in dataMap under its name, so a later duplicate name replaces an earlier one.
		boolean ok = false;
		if (!StringUtil2.isEmpty(data)) {
			ViewConfig root = layoutHelper.buildRoot(data);
			if (root != null) {
				for (Iterator it = root.getChildren().iterator(); it.hasNext();) {
					ViewConfig info = (ViewConfig) it.next();
					getDataMap().put(info.getName(), info);
				}
				ok = true;
			}
		}
		return ok;
	}

	/*
	 * 根据URL地址加载此视图
	 */
	boolean loadUrl(String url) {
		// Returns as soon as the request is issued, and the outcome arrives later through
		// onResponse or onError. The holo light theme is used from API 11, the level that
		// introduced it. Any exception while showing the dialog or starting the load is logged and
		// turned into false.
		boolean ok;
		try {

			if (Build.VERSION.SDK_INT >= 11) {// 3.0以上
				loadingDialog = new ProgressDialog(context,
						ProgressDialog.THEME_HOLO_LIGHT);
			} else {
				loadingDialog = new ProgressDialog(context);
			}

			loadingDialog.setMessage("数据加载中，请稍后...");
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();// 显示

			getDataCache().load(url, this);

			ok = true;

		} catch (Exception e) {
			Logger.d(StringUtil2.stackTraceOf(e));
			ok = false;
		}

		return ok;
	}

	/**
	 * 判断Activity是否有效
	 */
	private static boolean isActivityValid(Context context) {

		// True only for an Activity context that is not finishing and, from API 17 where
		// isDestroyed exists, not destroyed. Any other Context gives false.
		boolean isValid = false;
		Activity activity = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		if (activity != null) {
			isValid = true;

			if (Build.VERSION.SDK_INT >= 17) {
				if (activity.isDestroyed() || activity.isFinishing()) {
					Log.e("sdkview", "Activity is invalid. isDestoryed-->"
							+ activity.isDestroyed() + " isFinishing-->"
							+ activity.isFinishing());
					isValid = false;
				}
			} else {
				if (activity.isFinishing()) {
					Log.e("sdkview",
							"Activity is invalid. isFinishing-->"
									+ activity.isFinishing());
					isValid = false;
				}
			}
		}

		return isValid;
	}

	/**
	 * 显示加载状态
	 */
	private void showLoadingDialog() {

		if (Build.VERSION.SDK_INT >= 11) { // 3.0以上
			loadingDialog = new ProgressDialog(context,
					ProgressDialog.THEME_HOLO_LIGHT);
		} else {
			loadingDialog = new ProgressDialog(context);
		}

		loadingDialog.setMessage("数据加载中，请稍后...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	/**
	 * 关闭加载状态
	 */
	private void dismissLoadingDialog() {

		// Makes the same Activity check as isActivityValid, and dismisses only a showing dialog
		// whose Activity passes it. For a non-Activity context, the dialog is left as it is.
		boolean isValid = false;
		Activity activity = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		if (activity != null) {
			isValid = true;

			if (Build.VERSION.SDK_INT >= 17) {
				if (activity.isDestroyed() || activity.isFinishing()) {
					Log.e("sdkview", "Activity is invalid. isDestoryed-->"
							+ activity.isDestroyed() + " isFinishing-->"
							+ activity.isFinishing());
					isValid = false;
				}
			} else {
				if (activity.isFinishing()) {
					Log.e("sdkview",
							"Activity is invalid. isFinishing-->"
									+ activity.isFinishing());
					isValid = false;
				}
			}
		}

		if (isValid && loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

		}
	}

	private void startProcessService() {
		// The explicit intent is pinned to the host app's own package.
		Intent intent = new Intent(context, ProcessService.class);
		intent.setPackage(context.getPackageName());
		context.startService(intent);

		return;
	}

	private void openMainView() {

		// The container's layout params must be RelativeLayout.LayoutParams. Their left and top
		// margins become the origin of the frame in which main is built.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container
				.getLayoutParams();

		final FrameBounds frameDimensions = new FrameBounds(params.leftMargin,
				params.topMargin, params);

		final View mainView = viewBuilder.createById("main", frameDimensions);

		if (mainView == null) {
			getDelegate().didViewOpen(null);
			return;
		} else {
			rootView = mainView;
		}

		final View uiview = mainView;
		uiview.setTag(viewTag);
		if (container != null) {

			container.addView(uiview);

			if (((ViewElement) uiview).getActions() != null) {
				ScriptRunner runner = (ScriptRunner) ((ViewElement) uiview)
						.getActions().get("load");
				if (runner != null) {
					runner.restart();
				}
			}

			if (getDelegate() != null) {
				// 返回页面打开信息给用户
				getDelegate().didViewOpen(uiview);

				// 定位广告
				DRSdk.layoutScreen(context);
			}
		}
	}

	private RelativeLayout getContainer() {
		return this.container;
	}

	private int getSessionId() {
		return this.sessionId;
	}

	private int getViewTag() {
		return this.viewTag;
	}

	public final void setSessionId(int sessionId) {

		this.sessionId = sessionId;

		return;
	}

	@Override
	public final void onResponse(int status, String url, Object data) {

		boolean ok;

		ok = false;

		// ok becomes true only when the reply is non-empty and parses to a root config. Its
		// children fill dataMap by name before the main view is built.
		if (!StringUtil2.isEmpty(data)) { // MARK: load succeed ?

			ViewConfig root = layoutHelper.buildRoot(data);
			if (root != null) {

				ok = true; // MARK: yes it's successful.

				// MARK: fill data into data map.
				for (Iterator it = root.getChildren().iterator(); it.hasNext();) {

					ViewConfig info = (ViewConfig) it.next();
					getDataMap().put(info.getName(), info);
				}
			}
		}

		if (ok) { // MARK: copy data succeed ?
			// 1、关闭加载状态
			dismissLoadingDialog();

			// 2、打开主view
			{
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container
						.getLayoutParams();

				final FrameBounds frameDimensions = new FrameBounds(
						params.leftMargin, params.topMargin, params);

				final View mainView = viewBuilder.createById("main",
						frameDimensions);

				// With no main view the delegate gets null, yet ProcessService is still started
				// below, because ok is already true.
				if (mainView == null) {
					getDelegate().didViewOpen(null);
				} else {

					rootView = mainView;

					final View uiview = mainView;
					// The tag passed in through open is stored on the root view.
					uiview.setTag(viewTag);
					if (container != null) {

						container.addView(uiview);

						// A load action, if the view defines one, is restarted only after the view
						// is attached to the container.
						if (((ViewElement) uiview).getActions() != null) {
							ScriptRunner runner = (ScriptRunner) ((ViewElement) uiview)
									.getActions().get("load");
							if (runner != null) {
								runner.restart();
							}
						}

						if (getDelegate() != null) {
							// 返回页面打开信息给用户
							getDelegate().didViewOpen(uiview);

							// 定位广告
							DRSdk.layoutScreen(context);
						}
					}
				}
			}

			// 3、启动后台服务
			startProcessService();

		} else {
			// 关闭加载状态并通知打开失败
			dismissLoadingDialog();
			// On a parse failure the dialog is closed and the delegate gets null.
			getDelegate().didViewOpen(null);
		}

		return;
	}

	public final void setContext(Context context) {

		this.context = context;

		return;
	}

	public final void setContainer(RelativeLayout container) {

		this.container = container;

		return;
	}

	@Override
	public final void onError(Throwable arg) {

		// 1、关闭加载状态
		dismissLoadingDialog();

		// 2、打开页面失败
		getDelegate().didViewOpen(null);

		return;
	}

	public final void setViewTag(int tag) {

		this.viewTag = tag;

		return;
	}

	/**
	 * rootView must be set and attached to a parent. It is detached, removed from
	 * Config.cachedEntries, and then passed to didViewClose.
	 */
	public final void closeView() {

		((ViewGroup) rootView.getParent()).removeView(rootView);
		Config.cachedEntries.remove(rootView);

		getDelegate().didViewClose(rootView);

		return;
	}

	public final ViewBuilder getViewBuilder() {
		return viewBuilder;
	}

	public final View getRootView() {
		return rootView;
	}

	public final Context getContext() {
		return context;
	}
}
