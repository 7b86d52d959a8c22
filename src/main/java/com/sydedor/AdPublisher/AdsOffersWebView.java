/*
 * Activity that shows an ad offers page in an embedded web view and acts as that view's callback.
 * onCreate stores the launch extras in preferences, reads the last known location, builds an
 * encoded request URL with a SHA-256 verifier, lays out the web view and progress bar, then loads
 * the page or restores the page saved before recreation. Page events come back through the
 * WebCallback methods: progress drives the bar, load errors rebuild the URL and retry twice before
 * showing a dialog, and task requests are parsed and either launch an installed app or start an
 * APK download. The url field is shared by loading, back navigation and the refresh on resume.
 */
package com.sydedor.AdPublisher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sydedor.AdPublisher.cache.AdCacheManager;
import com.sydedor.AdPublisher.cache.AdTask;
import com.sydedor.AdPublisher.service.AdsService;
import com.sydedor.AdPublisher.utils.ConfigPrefs;
import com.sydedor.AdPublisher.utils.DeviceUtils;
import com.sydedor.AdPublisher.utils.PackageUtils;
import com.sydedor.AdPublisher.utils.PublishTask;
import com.sydedor.AdPublisher.web.AdWebView;
import com.sydedor.AdPublisher.web.WebCallback;
import com.sydedor.AdPublisher.web.WebProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

@SuppressLint("SetJavaScriptEnabled")
public class AdsOffersWebView extends Activity implements WebCallback {

	/**
	 * Created in initViews; the null checks elsewhere guard calls made before it exists.
	 */
	AdWebView webView = null;
	/**
	 * Full request URL built by buildUrl; onResume reloads it and onBackPressed treats it as the
	 * start page.
	 */
	private String url = null;
	/**
	 * Bundle key under which the current page URL survives recreation.
	 */
	private final String webViewUrlKey = "key_web_view_url";
	/**
	 * Count of automatic reloads after load errors; onLoadError stops at 2, and its parity picks
	 * the server in buildUrl.
	 */
	int retryCount = 0;

	private WebProgressBar progressBar;

	/**
	 * Parameter string from the URL_PARAMS extra, placed before the generated query pairs.
	 */
	private String urlParams = "";
	private String deviceId = "";
	private String userId = "";
	private String secretKey = "";
	private String appId = "";

	private Handler handler = new ActivityHandler(this);

	/**
	 * Filled by updateLocation; null when no provider is enabled or no fix was found.
	 */
	Location location;

	private String city;

	private LocationListener locationListener = new LocationUpdateListener(this);
	protected ProgressDialog progressDialog;
	/**
	 * Set by onLoadError and cleared by onLoadSuccess; while set, onDownloadProgress hides the web
	 * view.
	 */
	private boolean loadFailed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are stored first because buildUrl and initViews read appId, secretKey, deviceId
		// and userId.
		saveParams(this.getIntent().getExtras());
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Location must be read before buildUrl so that lat, lng and city can enter the query.
		updateLocation();
		buildUrl();
		initViews();

		String url = null;
		// A saved page URL exists only after recreation, and loading it keeps the user on the page
		// they had open.
		if (savedInstanceState != null && webView != null) {
			url = savedInstanceState.getString(webViewUrlKey);
		}

		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		} else {
			loadAdsOffers();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a non-empty page URL is saved, so onCreate otherwise falls back to loadAdsOffers.
		if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
			outState.putString(webViewUrlKey, webView.getUrl());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdsService.callAdsServiceStart(this);

		// A refresh flag in preferences reloads the start page once; removing and committing it
		// stops the reload from repeating on later resumes.
		if (ConfigPrefs.getInstance(this).getBoolean(
				"dtn_sdk_key_need_refresh", false)
				&& webView != null
				&& !TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
			ConfigPrefs.getInstance(this).remove("dtn_sdk_key_need_refresh");
			ConfigPrefs.getInstance(this).commit();
		}
	}

	/**
	 * Builds the query as key=value& pairs: timestamp, optional lat, lng and city, verifier and
	 * emulator flag. It puts urlParams in front, turns spaces into %20, encodes the whole string
	 * with DeviceUtils.encode and sends it as the info parameter. With retryCount 0 the first host
	 * is chosen, after one retry the second, and after two the first again.
	 */
	private void buildUrl() {
		// If reverseGeocode returns null, URLEncoder.encode throws; the catch then sets city to
		// null, so no city pair is added.
		city = "NULL";
		String queryParams = "";
		String timestamp = String.valueOf(System.currentTimeMillis());
		queryParams += "timestamp=" + timestamp + "&";
		if (location != null) {
			queryParams += "lat=" + Double.toString(location.getLatitude())
					+ "&";
			queryParams += "lng=" + Double.toString(location.getLongitude())
					+ "&";
			try {

				city = reverseGeocode(Double.toString(location.getLatitude()),
						Double.toString(location.getLongitude()));
				city = URLEncoder.encode(city, "UTF-8");
			} catch (Exception e) {
				city = null;
			}
			if (city != null) {
				queryParams += "city=" + city + "&";
			}
		}

		// appId, secretKey, timestamp, deviceId and userId are joined in that order, using the
		// same timestamp that goes into the query.
		String tokenSrc = appId + secretKey + timestamp + deviceId + userId;
		String verifier = AdUtils.sha256Hex(tokenSrc);
		queryParams += "verifier=" + verifier + "&";
		queryParams += "em=" + String.valueOf(DeviceUtils.isEmulator()) + "&";
		String baseUrl = urlParams + queryParams;
		url = baseUrl;
		// Spaces are replaced before DeviceUtils.encode sees the string.
		url = url.replaceAll(" ", "%20");
		url = DeviceUtils.encode(url);
		// alternate between the two servers on each retry
		if (retryCount % 2 == 0) {
			url = "http://ws3b.adwall.example/android/AdsOffers" + "?info=" + url;
		} else {
			url = "http://ws3a.adwall.example/android/AdsOffers" + "?info=" + url;
		}
	}

	/**
	 * Picks the best enabled provider for coarse accuracy and tries its last known fix. If there
	 * is none, it registers the listener, checks again, waits one second on the calling thread,
	 * checks once more and then unregisters. Any exception leaves location null, which buildUrl
	 * treats as having no position.
	 */
	private void updateLocation() {
		LocationManager locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);

		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(false);
		criteria.setPowerRequirement(Criteria.POWER_HIGH);
		criteria.setSpeedRequired(false);

		// Passing true limits the choice to enabled providers; null means none matched.
		String provider = locationManager.getBestProvider(criteria, true);

		if (provider == null) {
			location = null;
			return;
		}

		try {
			location = locationManager.getLastKnownLocation(provider);
		} catch (Exception ex) {
			location = null;
			Log.e("DTN.AdPublisher", ex.getMessage());
		}

		try {
			if (location == null) {
				// Updates are requested at most every 500 ms with no minimum distance.
				locationManager.requestLocationUpdates(provider, 500, 0,
						locationListener);
				location = locationManager.getLastKnownLocation(provider);
				if (location == null) {
					try {
						Thread.sleep(1000);
						location = locationManager
								.getLastKnownLocation(provider);
					} catch (InterruptedException e) {

					}
				}
				// The listener is removed whether or not a fix arrived.
				locationManager.removeUpdates(locationListener);
			}
		} catch (Exception e) {
			location = null;
		}
	}

	/**
	 * Sends the download percent to the page by calling its setDownloadProgress JavaScript
	 * function with the identifier quoted; ("abc", 40) loads
	 * javascript:setDownloadProgress('abc',40).
	 */
	void notifyDownloadProgress(String appIdentifier, int percent) {
		if (TextUtils.isEmpty(appIdentifier)) {
			return;
		}
		if (webView != null) {
			webView.loadUrl("javascript:setDownloadProgress('" + appIdentifier
					+ "'," + String.valueOf(percent) + ")");
		}
	}

	/**
	 * Requests a CSV geocoding response and reads only its first line. When that line, split on
	 * commas, has more than two fields and the first is 200, the third field is returned;
	 * "200,8,Some Place" gives "Some Place". Other responses or an empty body give an empty
	 * string, and a bad URL or I/O error gives null.
	 */
	public static String reverseGeocode(String lat, String lon) {
		// ditu.google.cn
		String url = String
				.format("http://ditu.google.cn/maps/geo?output=csv&key=abcdef&q=%s,%s",
						lat, lon);

		URL myURL = null;
		URLConnection httpsConn = null;
		InputStreamReader insr = null;
		BufferedReader br = null;
		String adress = "";

		try {
			myURL = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
		try {
			httpsConn = myURL.openConnection();

			if (httpsConn != null) {
				insr = new InputStreamReader(httpsConn.getInputStream(), "UTF-8");
				br = new BufferedReader(insr);

				String comma = ",";
				String responseString = "";
				if ((responseString = br.readLine()) != null) {
					String[] mPlacemark = responseString.split(comma);
					if (mPlacemark.length > 2 && "200".equals(mPlacemark[0])) {
						adress = mPlacemark[2];
					} else {
						adress = "";
					}
				}
				insr.close();
			}
			return adress;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds the layout in code: a white full-screen RelativeLayout holding the web view, with the
	 * progress bar centered over it. The activity is registered as the view's callback and
	 * deviceId is passed as its user agent value.
	 */
	private void initViews() {
		RelativeLayout rl = new RelativeLayout(this);
		RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// RelativeLayout uses -1 as the true value for addRule.
		rll.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		rl.setLayoutParams(rll);
		rl.setBackgroundColor(Color.WHITE);
		
		webView = new AdWebView(this);
		webView.setListener(this);
		webView.setAdUserAgent(deviceId);
			
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		rl.addView(webView, lp);
		progressBar = new WebProgressBar(this);
		progressBar.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		rl.addView(progressBar, rlp);
		setContentView(rl);
	}

	/**
	 * Starts a LoadUrlTask with the URL and also loads the URL straight into the web view when
	 * both exist.
	 */
	final void loadAdsOffers() {
		LoadUrlTask task = new LoadUrlTask(this);
		task.execute(url);

		if (!TextUtils.isEmpty(url) && webView != null) {
			webView.loadUrl(url);
		}
	}

	/**
	 * With no page URL, goes back in history or closes. On any page other than the start URL, it
	 * goes back, or reloads the start URL when there is no history. It closes only on the start
	 * URL itself.
	 */
	@Override
	public void onBackPressed() {
		if (webView == null) {
			finish();
			return;
		}

		if (TextUtils.isEmpty(webView.getUrl())) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return;
		}

		if (!url.equals(webView.getUrl())) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				webView.loadUrl(url);
			}
			return;
		} else {
			finish();
		}

	}

	/**
	 * Reuses one dialog while showing and calls show only when it is not visible; hiding dismisses
	 * and drops it so the next call builds a new one.
	 */
	public void showLoading(boolean show, String message) {
		if (show) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			}
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(message);
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	/**
	 * Copies the five extras into fields and into ConfigPrefs; the device info entry is written
	 * only when empty. A null bundle keeps the empty defaults, but a missing key sets its field to
	 * null.
	 */
	private void saveParams(Bundle extras) {
		if (extras != null) {
			urlParams = extras.getString("URL_PARAMS");
			secretKey = extras.getString("secret_key");
			deviceId = extras.getString("device_id");
			userId = extras.getString("USER_ID");
			appId = extras.getString("app_id");
			ConfigPrefs.getInstance(this).putString("dtn_sdk_key_url_param",
					urlParams);
			ConfigPrefs.getInstance(this).putString("dtn_sdk_key_app_id",
					appId);
			ConfigPrefs.getInstance(this).putString(
					"dtn_sdk_key_client_user_id", userId);
			ConfigPrefs.getInstance(this).putString("dtn_sdk_key_device_id",
					deviceId);
			ConfigPrefs.getInstance(this).putString("dtn_sdk_key_secret_key",
					secretKey);
			if (TextUtils.isEmpty(ConfigPrefs.getInstance(this).getString(
					"dtn_sdk_key_ext_key", ""))) {
				ConfigPrefs.getInstance(this).putString(
						"dtn_sdk_key_ext_key",
						DeviceUtils.getDeviceInfo(this));
			}

			ConfigPrefs.getInstance(this).commit();
		}
	}

	/**
	 * Returns true when the package is installed; it then launches the app if the cache manager
	 * knows the package, or offers a reinstall. False tells the caller to download.
	 */
	private boolean launchIfInstalled(AdTask task) {

		boolean handled = false;
		if (!TextUtils.isEmpty(task.getPackageName())) {
			if (AdUtils.isPackageInstalled(this, task.getPackageName())) {
				if (AdCacheManager.getInstance(this).containsPackage(
						task.getPackageName())) {
					PackageUtils.launchApp(this, task.getPackageName());
				} else {
					showReinstallDialog(task);
				}
				handled = true;

			}
		}

		return handled;

	}

	/**
	 * Starts a PublishTask with a failure toast message and the activity handler.
	 */
	void downloadApk(String url, String packageName, String appName) {
		PublishTask task = new PublishTask(this, url, packageName, appName);
		task.setToastMessage("下载失败，请重试。");
		task.setHandler(handler);
		task.execute(url);
	}

	/**
	 * At 100 the bar is hidden, and unless the load failed, a HideProgressTask runs 200 ms later.
	 * While loadFailed is set, the web view is hidden instead. Below 100 the bar is shown again if
	 * hidden and updated.
	 */
	@Override
	public void onDownloadProgress(int percent) {
		if (progressBar == null) {
			return;
		}
		if (loadFailed) {
			webView.setVisibility(View.GONE);
		} else if (!loadFailed && percent == 100) {
			HideProgressTask task = new HideProgressTask(this);
			handler.postDelayed(task, 200);
		}
		if (percent == 100) {
			progressBar.setVisibility(View.GONE);
		} else {
			if (progressBar.getVisibility() == View.GONE) {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(percent);
		}
	}

	@Override
	public void onLoadingChanged(boolean loading, String message) {
		showLoading(loading, message);
	}

	@Override
	public void onClose() {
		finish();
	}

	@Override
	public void onLoadSuccess() {
		loadFailed = false;
	}

	/**
	 * Marks the load as failed. On the first two errors retryCount goes 0 to 1, then 1 to 2, and
	 * buildUrl makes a new timestamp, verifier and host before reloading. From the third error on,
	 * a retry or cancel dialog appears; exceptions while showing it are only printed.
	 */
	@Override
	public void onLoadError(int errorCode, String description, String failingUrl) {
		loadFailed = true;
		
		if (retryCount < 2){
			retryCount += 1;
			buildUrl();
			loadAdsOffers();

		} else {
			try {
				AlertDialog dlg = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("失败")
						.setMessage("连接应用墙失败，可能是网络发生错误，请重试或者稍后再试。")
						.setPositiveButton("重试", new RetryClickListener(this))
						.setNegativeButton("取消", new CancelClickListener(this))
						.setOnCancelListener(new CancelListener(this))
						.show();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * The positive button hands the task to ReinstallClickListener; the null negative listener
	 * just dismisses.
	 */
	public void showReinstallDialog(final AdTask task) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton("下载重装", new ReinstallClickListener(this,
				task));
		builder.setNegativeButton("取消", null);
		AlertDialog ad = builder.create();
		ad.setTitle("温馨提示");
		ad.setIcon(android.R.drawable.ic_dialog_info);
		ad.setMessage("您的手机已经安装过该应用了，您需要重新下载覆盖安装！");
		ad.show();
	}

	/**
	 * Both arguments must be non-null. The decoded text is parsed into an AdTask, which is
	 * reported to the service with its request date; a task without an id shows its tip. A failed
	 * parse shows a failure toast.
	 */
	@Override
	public void onTaskRequested(String appIdentifier, String encodedTask) {
		if (appIdentifier == null) {
			return;
		}

		if (encodedTask == null) {
			return;
		}

		String taskContent = DeviceUtils.decode(encodedTask);

		AdTask task = AdCacheManager.getInstance(this).parseAds(taskContent);
		if (task != null) {
			AdsService.callServiceNewTaskGet(this, task.getRequestDate());
			if (TextUtils.isEmpty(task.getTaskId())){
				if (!TextUtils.isEmpty(task.getTip())){
					Toast.makeText(this, task.getTip(), Toast.LENGTH_SHORT).show();
				}
			}
			// Short-circuit order means launchIfInstalled runs only when both a URL and a package
			// name are present.
			if(!TextUtils.isEmpty(task.getDownloadUrl()) && !TextUtils.isEmpty(task.getPackageName())&&!launchIfInstalled(task)) {
				downloadApk(task.getDownloadUrl(), task.getPackageName(), task.getAdAppName());
			}
		} else {
			Toast.makeText(this, "领取任务失败，请重试", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Back requests from the page follow the same rules as the hardware back key.
	 */
	@Override
	public void onBackRequested() {
		onBackPressed();
	}

}
