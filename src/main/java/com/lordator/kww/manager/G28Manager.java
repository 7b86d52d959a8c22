/*
 * Wraps each G28 server call in a static method that posts one request through HttpUtil and turns
 * the reply into HttpListner callbacks. Each request method pairs a request object built from its
 * arguments with an anonymous YdAsyncHttpResponseHandler that parses the reply into the named
 * result class. onASuccess checks that result and calls onSuccess or onFail(""), onAError always
 * reports onFail(""), and onAFinish forwards onFinish. No state is kept between calls, so the
 * methods may run in any order, though getMyAutoStatus sends nothing when logged out.
 * getImgUrlByType makes no request and only builds an image address.
 */
package com.lordator.kww.manager;

import android.content.Context;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RG28DelMoshiRequest;
import com.lordator.kww.common.http.request.RG28GetListRequest;
import com.lordator.kww.common.http.request.RG28GetMoshiListRequest;
import com.lordator.kww.common.http.request.RG28GetMyInRequest;
import com.lordator.kww.common.http.request.RG28GetMyListRequest;
import com.lordator.kww.common.http.request.RG28GetMyWinRequest;
import com.lordator.kww.common.http.request.RG28GetQiInfoRequest;
import com.lordator.kww.common.http.request.RG28MinQiRequest;
import com.lordator.kww.common.http.request.RG28MyAutoStatusRequest;
import com.lordator.kww.common.http.request.RG28ResultRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.entity.G28MinQiEntity;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.G28ListResult;
import com.lordator.kww.result.G28MinQiResult;
import com.lordator.kww.result.G28ModelResult;
import com.lordator.kww.result.G28MyAutoStatusResult;
import com.lordator.kww.result.G28MyInResult;
import com.lordator.kww.result.G28MyListResult;
import com.lordator.kww.result.G28MyWinResult;
import com.lordator.kww.result.G28QiInfoResult;
import com.lordator.kww.result.G28ResultResult;

/**
 * Implementing Constant brings its constants into scope; all members are static, so the class is
 * used without an instance.
 */
public class G28Manager implements Constant {
	/**
	 * Succeeds only when the first record carries a qi above zero, and passes that int to
	 * onSuccess; a null result, null or empty Records, or a qi of 0 or less all end in onFail("").
	 */
	public static void getMinQi(Context context,int type,final HttpListner listner) {
		HttpUtil.post(new RG28MinQiRequest(type),
				new YdAsyncHttpResponseHandler(context,
						G28MinQiResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						// The handler was built with G28MinQiResult.class, so the BaseResult it
						// hands back is cast to that type; every method below relies on the same
						// pairing.
						G28MinQiResult result = (G28MinQiResult) bresult;
						if (result != null && result.Records != null
								&& result.Records.size() > 0) {
							G28MinQiEntity entity = result.Records.get(0);
							if(entity.qi>0){
								listner.onSuccess(entity.qi);
							}else{
								listner.onFail("");
							}
						}else
							listner.onFail("");
					}
					@Override
					public void onAError() {
						listner.onFail("");
					}
					@Override
					public void onAFinish() {
						listner.onFinish();
					}
				});
	}
	
	/**
	 * Reports only the first record of the reply; unlike getMyWin, an empty Records list counts as
	 * failure rather than a null success.
	 */
	public static void getQiInfo(int qi,Context context, int type,final HttpListner listner) {
		HttpUtil.post(
				new RG28GetQiInfoRequest(type, qi),
				new YdAsyncHttpResponseHandler(context,
						G28QiInfoResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						G28QiInfoResult result = (G28QiInfoResult) bresult;
						if (result != null && result.Records != null
								&& result.Records.size() > 0) {
							listner.onSuccess(result.Records.get(0));
						} else
							listner.onFail("");
					}

					@Override
					public void onAError() {
						listner.onFail("");
					}

					@Override
					public void onAFinish() {
						listner.onFinish();
					}
				});
	}

	/**
	 * An empty Records list is a success with null, so the listener's onSuccess must accept null;
	 * only a null result or a null list fails.
	 */
	public static void getMyWin(Context context, int type,final HttpListner listner) {
		HttpUtil.post(
				new RG28GetMyWinRequest(type), new YdAsyncHttpResponseHandler(context,
						G28MyWinResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						G28MyWinResult result = (G28MyWinResult) bresult;
						if (result != null && result.Records != null) {
							if(result.Records.size()>0){
								listner.onSuccess(result.Records.get(0));
							}else{
								listner.onSuccess(null);
							}
						} else
							listner.onFail("");
					}

					@Override
					public void onAError() {
						listner.onFail("");
					}

					@Override
					public void onAFinish() {
						listner.onFinish();
					}
				});
	}

	/**
	 * Forwards the whole Records list, even when empty, so an empty page reaches onSuccess; qi,
	 * pageIndex and pageSize go into the request unchanged.
	 */
	public static void getList(int qi, int pageIndex, int pageSize, Context context, int type,final HttpListner listner) {
		HttpUtil.post(
				new RG28GetListRequest(type, qi, pageIndex, pageSize),
				new YdAsyncHttpResponseHandler(context,
						G28ListResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						G28ListResult result = (G28ListResult) bresult;
						if (result != null && result.Records != null) {
							listner.onSuccess(result.Records);
						} else
							listner.onFail("");
					}

					@Override
					public void onAError() {
						listner.onFail("");
					}

					@Override
					public void onAFinish() {
						listner.onFinish();
					}
				});
	}

	/**
	 * Same list handling as getList, but the request carries no qi, only type and the paging
	 * values.
	 */
	public static void getMyList(int pageIndex, int pageSize, Context context, int type,final HttpListner listner) {
		HttpUtil.post(
				new RG28GetMyListRequest(type, pageIndex, pageSize),
				new YdAsyncHttpResponseHandler(context,
						G28MyListResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						G28MyListResult result = (G28MyListResult) bresult;
						if (result != null && result.Records != null) {
							listner.onSuccess(result.Records);
						} else
							listner.onFail("");
					}

					@Override
					public void onAError() {
						listner.onFail("");
					}

					@Override
					public void onAFinish() {
						listner.onFinish();
					}
				});
	}

	/**
	 * The reply is parsed as G28ModelResult and, as in getList, an empty list still reaches
	 * onSuccess.
	 */
	public static void getMoshiList(int pageIndex, int pageSize, Context context, int type,final HttpListner listner) {
		HttpUtil.post(
				new RG28GetMoshiListRequest(type, pageIndex, pageSize),
				new YdAsyncHttpResponseHandler(context,
						G28ModelResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						G28ModelResult result = (G28ModelResult) bresult;
						if (result != null && result.Records != null) {
							listner.onSuccess(result.Records);
						} else
							listner.onFail("");
					}

					@Override
					public void onAError() {
						listner.onFail("");
					}

					@Override
					public void onAFinish() {
						listner.onFinish();
					}
				});
	}

	/**
	 * No payload is parsed; success rests only on Message, which is lowercased before the compare,
	 * so "OK" or "Ok" both count, while a null or any other text fails.
	 */
	public static void delMoshi(Context context, int type, int id,final HttpListner listner) {
		HttpUtil.post(
				new RG28DelMoshiRequest(type, id),
				new YdAsyncHttpResponseHandler(context,
						BaseResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						if (bresult != null && bresult.Message != null
								&& bresult.Message.toLowerCase().equals("ok")) {
							// The listener gets an empty string, not the id that was deleted.
							listner.onSuccess("");
						} else
							listner.onFail("");
					}

					@Override
					public void onAError() {
						listner.onFail("");
					}

					@Override
					public void onAFinish() {
						listner.onFinish();
					}
				});
	}

	/**
	 * Passes qi before type to RG28GetMyInRequest; the whole Records list, empty or not, goes to
	 * onSuccess.
	 */
	public static void getMyIn(int qi, Context context, int type,final HttpListner listner) {
		HttpUtil.post(
				new RG28GetMyInRequest(qi, type), new YdAsyncHttpResponseHandler(context,
						G28MyInResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						G28MyInResult result = (G28MyInResult) bresult;
						if (result != null && result.Records != null) {
							listner.onSuccess(result.Records);
						} else
							listner.onFail("");
					}

					@Override
					public void onAError() {
						listner.onFail("");
					}

					@Override
					public void onAFinish() {
						listner.onFinish();
					}
				});
	}

	/**
	 * Pages through results with the same rule as getList: only a null result or null list fails.
	 */
	public static void getResult(int pageIndex,int pageSize, Context context, int type,final HttpListner listner) {
		HttpUtil.post(
				new RG28ResultRequest(type, pageIndex, pageSize),
				new YdAsyncHttpResponseHandler(context,
						G28ResultResult.class) {
					@Override
					public void onASuccess(BaseResult bresult) {
						G28ResultResult result = (G28ResultResult) bresult;
						if (result != null && result.Records != null) {
							listner.onSuccess(result.Records);
						} else
							listner.onFail("");
					}

					@Override
					public void onAError() {
						listner.onFail("");
					}

					@Override
					public void onAFinish() {
						listner.onFinish();
					}
				});
	}
	

	/**
	 * When the app reports no login, no request is sent and only onFinish fires, so callers get
	 * neither onSuccess nor onFail; the listener comes before the context in this signature.
	 */
	public static void getMyAutoStatus(int type,final HttpListner listner, Context context) {
		if (!YdApplication.getInstance().isLoginState()) {
			listner.onFinish();
		} else {
			HttpUtil.post(
					new RG28MyAutoStatusRequest(type),
					new YdAsyncHttpResponseHandler(context,
							G28MyAutoStatusResult.class) {
						@Override
						public void onASuccess(BaseResult bresult) {
							G28MyAutoStatusResult result = (G28MyAutoStatusResult) bresult;
							if (result != null && result.Records != null
									&& result.Records.size() > 0) {
								// Only the status field of the first record is handed on, not the
								// record itself.
								listner.onSuccess(result.Records.get(0).status);
							} else
								listner.onFail("");
						}

						@Override
						public void onAError() {
							listner.onFail("");
						}

						@Override
						public void onAFinish() {
							listner.onFinish();
						}
					});
		}
	}
	
	/**
	 * Maps gtype to a file prefix: 2 gives fk28_, 4 gives s28pk_, and 1 or any other value keeps
	 * the pc28_ default. For gtype 2 and n 7 the address ends in fk28_7.png.
	 */
	public static String getImgUrlByType(int gtype,int n) {
		String drname="pc28_";
		
		switch (gtype) {
		case 1:
			drname="pc28_";
			break;
		case 2:
			drname="fk28_";
			break;
		case 4:
			drname="s28pk_";
			break;
		}
		// n is appended as a plain decimal int with no padding, so n 3 yields _3.png, not _03.png.
		return "http://img.games28.example/mobile/"+drname + n + ".png";
	}
}
