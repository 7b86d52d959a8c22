/*
 * Builds and runs Apache HttpClient requests, either queued through DataLoader with a wrapped
 * callback or executed directly by HttpTask pool threads. getWithUri and postRequest build a GET
 * or POST, add headers, and pass it to executeRequest. executeRequest retries on 502 and 504 and
 * yields an HttpEntity, a FileCache bitmap for 304, or null. executeRequest and applyHeaders share
 * PropertyStore: the Last-Modified value stored after a response becomes the If-Modified-Since
 * header of the next cache-enabled request to that URL. readEntity and readText then turn an
 * entity into text, unzipping gzip bodies.
 */
package com.sellevo.dr.http;

import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.cache.DataLoader;
import com.sellevo.dr.cache.FileCache;
import com.sellevo.dr.cache.PropertyStore;
import com.sellevo.dr.request.ApiRequests;
import com.sellevo.dr.sdk.DRScoreInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpRequest {

	private String url;

	/**
	 * Used as both connect and socket timeout in createClient; the no-arg constructor leaves it 0,
	 * which HttpClient treats as no timeout.
	 */
	private int timeoutMillis;

	/**
	 * When true, applyHeaders sends If-Modified-Since from the stored lastModified value for this
	 * URL.
	 */
	private boolean useCache = false;

	/**
	 * Form pairs that HttpTask type 2 passes to postRequest; null means the POST has no body.
	 */
	private List formParams = null;

	/**
	 * Leaves url null and timeoutMillis 0; the setters are private, so such an instance keeps
	 * those values.
	 */
	public HttpRequest() {

	}

	/**
	 * Base of the constructor chain; it sets the 20000 ms default that the timeout constructors
	 * then overwrite.
	 */
	public HttpRequest(String url) {
		this.timeoutMillis = 20000;
		this.url = url;
	}

	/**
	 * Chains through the timeout constructor, so timeoutMillis ends as the given value rather than
	 * 20000.
	 */
	private HttpRequest(String url, boolean useCache, int timeoutMillis) {
		this(url, timeoutMillis);
		this.useCache = useCache;
	}

	public HttpRequest(String url, int timeoutMillis) {
		this(url);
		this.timeoutMillis = timeoutMillis;
	}

	private HttpRequest(String url, List formParams) {
		this(url);
		this.formParams = formParams;
	}

	private HttpRequest(String url, List formParams, int timeoutMillis) {
		this(url, timeoutMillis);
		this.formParams = formParams;
	}

	public HttpRequest(String url, boolean useCache) {
		this(url);
		this.useCache = useCache;
	}

	public final List getFormParams() {
		return formParams;
	}

	public final int getTimeoutMillis() {
		return timeoutMillis;
	}

	public final String getUrl() {
		return url;
	}

	public final boolean isUseCache() {
		return useCache;
	}

	private void setFormParams(List formParams) {
		this.formParams = formParams;
	}

	private void setTimeoutMillis(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	private void setUrl(String url) {
		this.url = url;
	}

	private void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	/**
	 * The wrapper turns an empty or failed result into "" before the StringCallback sees it.
	 */
	public static void getString(String url, StringCallback callback) {
		HttpRequest.send(url, new StringHttpCallback(callback));
	}

	/**
	 * The wrapper decrypts the response and parses it into an int score.
	 */
	public static void requestScore(String url, DRScoreInterface callback) {
		HttpRequest.send(url, new ScoreHttpCallback(callback));
	}

	public static void spendScore(String url, DRScoreInterface callback) {
		HttpRequest.send(url, new SpendScoreHttpCallback(callback));
	}

	/**
	 * Each static shortcut above funnels here, handing the URL and callback to DataLoader's shared
	 * instance.
	 */
	public static void send(String url, HttpCallback call) {
		DataLoader.getInstance().load(url, call);
	}

	/**
	 * 创建一个httpClient对象
	 * 
	 * @param request
	 *            请求，提供超时设置
	 * @return 一个httpClient对象
	 */
	public static HttpClient createClient(HttpRequest request) {
		// 创建HttpParams以用来设置HTTP参数
		HttpParams params = new BasicHttpParams();

		params.setParameter("charset", "UTF-8");// 设置编码
		params.setParameter("http.useragent", "android");

		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(params, request.timeoutMillis);
		HttpConnectionParams.setSoTimeout(params, request.timeoutMillis);

		// This writes the same http.useragent parameter set above, so the agent actually sent is
		// drandroid, not android.
		HttpProtocolParams.setUserAgent(params, "drandroid");

		// A fresh client is made on each call, so every retry attempt in executeRequest and
		// fetchEntity uses its own client.
		DefaultHttpClient result = new DefaultHttpClient(params);
		return result;
	}

	/**
	 * Headers common to GET and POST; with useCache set, the If-Modified-Since value is the one
	 * executeRequest saved from an earlier Last-Modified header for the same URL.
	 */
	private static void applyHeaders(HttpRequestBase base, HttpRequest request) {
		base.setHeader("Content-Type", "text/plain; charset=utf-8");
		base.addHeader("charset", "UTF-8");
		if (request.useCache) {
			PropertyStore.getInstance();
			base.setHeader(
					"If-Modified-Since",
					PropertyStore.getValue(request.url, "lastModified"));
		}
	}

	/**
	 * 普通请求
	 * 
	 * @param request
	 *            请求
	 * @return 请求结果
	 */
	public static Object getWithUri(HttpRequest request) {
		// An invalid URL makes new URI throw URISyntaxException, which sneakyThrow rethrows
		// unchecked to HttpTask.run.
		try {
			URI uri = new URI(request.url);
			HttpGet get = new HttpGet(uri);
			applyHeaders(get, request);
			return executeRequest(get, request);
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	/**
	 * 普通请求
	 * 
	 * @param request
	 *            请求
	 * @param list
	 *            表单参数，可为null
	 * @return 请求结果
	 */
	public static Object postRequest(HttpRequest request, List list) {
		// Used by HttpTask type 2; a null list sends no body, otherwise the pairs are form-encoded
		// in UTF-8.
		try {
			URI uri = new URI(request.url);
			HttpPost post = new HttpPost(uri);
			applyHeaders(post, request);
			post.addHeader("Accept", "application/json");
			post.addHeader("Content-Type", "application/json");
			if (null != list) {
				post.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
			}
			return executeRequest(post, request);
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	/**
	 * Plain GET without cache headers or PropertyStore updates: up to 3 attempts, retrying on a
	 * null response, 502 or 504, and returning the entity only for 200, null otherwise.
	 */
	public static HttpEntity fetchEntity(HttpRequest request) {
		try {
			HttpEntity entity = null;
			int retry = 0;
			while (retry < 3) {
				++retry;
				final HttpGet get = new HttpGet(request.url);
				HttpClient client = HttpRequest.createClient(request);
				HttpResponse response = client.execute(get);
				if (response == null) {
					continue;
				}
				final int statusCode = response.getStatusLine().getStatusCode();
				if (502 == statusCode || 504 == statusCode) {
					continue;
				}
				if (200 == statusCode) {
					entity = response.getEntity();
					break;
				}
				break;
			}
			return entity;
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	/*
	 * 遇到502或504时重新请求，最多请求3次。
	 */
	public static Object executeRequest(HttpUriRequest r, HttpRequest request) {
		// Each loop pass counts as an attempt, even one with a null response, so at most three
		// executions happen; for example 502, 502, 200 returns the third response's entity, while
		// three 502s return null.
		try {
			Object result = null;
			int retry = 0;
			while (retry < 3) {
				++retry;
				HttpClient client = HttpRequest.createClient(request);
				HttpResponse response = client.execute(r);
				if (response != null) {

					final int statusCode = response.getStatusLine()
							.getStatusCode();
					String url = request.getUrl();
					PropertyStore store = PropertyStore.getInstance();
					Logger.info("HttpResponseCode" + statusCode);
					// Timestamps are written for every status, including 502 and 504, before the
					// retry decision.
					if (StringUtil2.isCacheableUrl(url)) {
						Header lastModified = response.getFirstHeader("Last-Modified");
						if (lastModified != null) {
							store.putValue(
									url,
									"lastModified",
									lastModified.getValue());
						}
						store.putValue(url, "time",
								System.currentTimeMillis() + "");
					} else if (url.contains("/space")) {
						store.putValue(url,
								"time_" + ApiRequests.getLowId(),
								System.currentTimeMillis() + "");
					}

					if (502 == statusCode || 504 == statusCode) {
						continue;
					}
					// Any status other than 200, 304, 502 and 504 ends the loop with a null
					// result.
					if (200 == statusCode) {// 成功拉到数据
						result = response.getEntity();
					} else if (304 == statusCode) {
						// A 304 says the cached copy is still current, so the result comes from
						// FileCache instead of the body.
						result = FileCache.loadBitmap(url);
					}
					break;
				}
			}
			return result;
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	/**
	 * 读取返回实体字符串
	 * 
	 * @param entity
	 *            返回实体
	 * @param enc
	 *            字符串编码
	 * @return 字符串
	 */
	public static synchronized String readEntity(HttpEntity entity, String enc) {
		// Static synchronized, so reads from all pool threads run one at a time; returns null on
		// IllegalStateException or IOException, and the stream is closed in every case.
		String result = null;
		InputStream instream = null;
		try {
			instream = entity.getContent();
			Header encoding = entity.getContentEncoding();
			if (encoding != null) {
				Logger.debug(encoding.getValue());
			}
			// Unzips when Content-Encoding contains gzip, e.g. "gzip" or "x-gzip".
			if (encoding != null && encoding.getValue() != null
					&& encoding.getValue().contains("gzip")) {
				instream = new GZIPInputStream(instream);
			}
			InputStreamReader inr = new InputStreamReader(instream, enc);
			result = readText(inr);
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (instream != null) {
					instream.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 读取制字符流中的内容
	 * 
	 * @param reader
	 *            字符流，读取后关闭
	 * @return 读取到的内容
	 */
	public static synchronized String readText(Reader reader) {
		// Lines are joined with no separator, so "a\nb" becomes "ab"; on a read error the text
		// read so far is returned, and the reader is closed either way.
		BufferedReader reading = new BufferedReader(reader);
		String line = "";
		StringBuilder text = new StringBuilder();
		try {
			while (null != (line = reading.readLine())) {
				text.append(line);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return text.toString();
	}

	// 不声明受检异常，将异常原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked under erasure, so checked exceptions leave without a throws
		// clause; the RuntimeException return type only lets callers write throw sneakyThrow(ex).
		throw (T) thrown;
	}
}
