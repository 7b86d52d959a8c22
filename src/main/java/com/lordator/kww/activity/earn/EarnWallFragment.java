/*
 * Shows a paged, pull-to-refresh list of offer walls and, after a server check, opens the wall the
 * user picked. When the view is created it initialises each wall SDK, passes the logged-in user id
 * to those that take one, and loads page one. Reaching the last row, or pulling up, fetches the
 * next page, and pulling down reloads from page zero. A row tap needs a login, and also a SIM when
 * the entry asks for one; checkWall then asks the server, and on "ok" it shows a dialog and stores
 * the entry's bundleid in mBundleid, which goWall reads to choose the wall to open.
 */
package com.lordator.kww.activity.earn;

import a.b.c.AdManager;
import a.b.c.os.OffersManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.aow.android.DAOW;

import com.sellevo.dr.sdk.DRActivity;
import com.sellevo.dr.sdk.DRSdk;
import com.dlnetwork.DevInit;
import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.EarnWallAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RBindWallUtdidRequest;
import com.lordator.kww.common.http.request.RCheckWallRequest;
import com.lordator.kww.common.http.request.RWallRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.CheckWallEntity;
import com.lordator.kww.entity.WallEntity;
import com.lordator.kww.listner.CheckLoginListner;
import com.lordator.kww.listner.LoadingListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.CheckWallResult;
import com.lordator.kww.result.WallResult;
import com.lordator.kww1077.AppConnect;

import net.midi.wall.sdk.AdWall;
import net.midi.wall.sdk.IAdWallShowAppsNotifier;

/**
 * 积分墙
 */
public class EarnWallFragment extends YdBaseFragment implements PullToRefreshBaseView.OnRefreshListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, IAdWallShowAppsNotifier {
	private CheckLoginListner mCheckLoginListner;

	/**
	 * Holds the one cached instance that every getInstance call shares; it is a static field, so
	 * it outlives any single host screen.
	 */
	private static EarnWallFragment chargeFragment;

	/**
	 * Builds the fragment once and reuses it after that; each call replaces both listeners, so
	 * onItemClick and checkWall use the callbacks of the last caller.
	 */
	public static EarnWallFragment getInstance(CheckLoginListner checkLoginListner, LoadingListner loadingListner) {
		if (chargeFragment == null) {
			chargeFragment = new EarnWallFragment();
		}
		chargeFragment.setCheckLoginListner(checkLoginListner);
		chargeFragment.setLoadingListner(loadingListner);
		return chargeFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root view does not get layout params from the
		// container.
		View view = inflater.inflate(R.layout.fragment_earn_wall, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI(view);

		// 初始化电乐广告墙
		DevInit.initGoogleContext(getActivity(), "YOUR_DIANLE_APP_ID", YdApplication.getInstance().getChannel() + "");
		// 初始化有米广告墙
		AdManager.getInstance(getActivity()).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET");

		// 初始化多盟广告墙
		DAOW.getInstance(getActivity()).init(getActivity(), "YOUR_DUOMENG_PUBLISHER_ID");

		// 初始化米迪广告墙
		AdWall.init(getActivity(), "YOUR_MIDI_APP_ID", "YOUR_MIDI_APP_SECRET");

		// 初始化万普广告墙
		AppConnect.getInstance("YOUR_WANPU_APP_ID", YdApplication.getInstance().getChannel() + "", getActivity());

		// The user id is read only when a user is logged in; otherwise mUserid keeps its old value
		// (zero on a new instance) and the per-user SDK calls below are skipped.
		if (YdApplication.getInstance().isLoginState()) {
			mUserid = YdApplication.getInstance().getUserEntity().userid;
		}

		if (mUserid > 0) {
			// 电乐设置用户id
			DevInit.setCurrentUserID(getActivity(), mUserid + "");

			// 多盟设置用户id
			DAOW.getInstance(getActivity()).setUserId(mUserid + "");

			// 点入广告墙
			DRSdk.initialize(getActivity(), false, mUserid + "");

			// 米迪广告墙
			AdWall.setUserParam(mUserid + "");
		}

		// FLAG 1 with page index 0 makes the first reply replace the adapter's rows and scroll
		// back to the top.
		FLAG = 1;
		mCurrentPageIndex = 0;
		getData();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Logs a page-view trace every time the tab becomes visible, not only when it is first
		// created.
		if (isVisibleToUser) {
			CommManager.addTrace(1, "积分墙", "");
		}
	}

	/**
	 * Id of the logged-in user, read in onViewCreated; it is passed as a string to the wall SDKs
	 * and used as the custom user id when a wall opens.
	 */
	private int mUserid;

	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private EarnWallAdapter mAdapter;

	private void initUI(View view) {
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_earn_wall);
		mPullToRefreshListView.setOnRefreshListener(this);
		// The adapter and listeners go on the inner ListView, while the wrapper handles only the
		// pull gestures.
		mListView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new EarnWallAdapter(getActivity(), getActivity());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		mLlFirstLoad = (FirstLoadLayout) view.findViewById(R.id.ll_first_load);
		// Retry on the first-load placeholder calls getData with whatever FLAG and page index are
		// set at that moment.
		mLlFirstLoad.init(mFirstLoadListner);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		boolean islast = AbsListViewUtil.isLastItemVisible(view);

		// Loads the next page when the last row is visible, the list has rows, no request is
		// running (mLoadOver) and no short page has come back yet (mDataOver). onScroll fires
		// often, so the mLoadOver check is what stops duplicate requests: getData clears it and
		// onAFinish sets it again.
		if (islast && totalItemCount != 0 && mLoadOver && !mDataOver) {
			onPullUpMore();

		}
	}

	@Override
	public void onPullUpMore() {
		// FLAG 2 marks an append, so onASuccess keeps the current rows and does not scroll back to
		// the top.
		FLAG = 2;
		mPullToRefreshListView.setToPullUpMode();
		mPullToRefreshListView.setRefreshingInternal(true);
		getData();
	}

	@Override
	public void onPullDownRefresh() {
		FLAG = 1;
		// Resetting the page index and both flags lets a refresh start again from page one, even
		// after the last page was reached.
		mCurrentPageIndex = 0;
		if (mPullToRefreshListView != null) {
			mPullToRefreshListView.setToPullDownMode();
			mLoadOver = false;
			mDataOver = false;
			mPullToRefreshListView.setRefreshingInternal(true);
			getData();
		}
	}

	/**
	 * Bundle id of the most recent entry whose check returned "ok"; goWall switches on it, and the
	 * value stays until another entry passes the check.
	 */
	private String mBundleid;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as the index into the adapter.
		CommManager.addTrace(2, "pos", position + "");
		// 尚未登录
		if (!YdApplication.getInstance().isLoginState()) {
			mCheckLoginListner.onNeedLogin();
		} else {
			if (mAdapter == null) {
				return;
			}

			final WallEntity entity = mAdapter.getItem(position);

			// When an entry has needsim 1 and the app reports no SIM, an alert is shown and the
			// server check is skipped.
			if (entity.needsim == 1) {
				if (YdApplication.getInstance().getSimState() == false) {
					CommManager.addTrace(2, "没SIM", entity.adid + "");
					GoToManager.toAlert1Btns(getActivity(), "提示", getResources().getString(R.string.lack_sim), "我知道了", 0);
					return;
				}
			}

			checkWall(entity);
		}

	}

	@Override
	public void onDismissApps() {
	}

	@Override
	public void onShowApps() {
	}

	/**
	 * 跳转到相应广告墙
	 */
	public void goWall() {
		// If it is null or empty, no entry has passed the check yet and nothing opens; an unknown
		// id matches no case and does nothing either.
		if (!TextUtils.isEmpty(mBundleid)) {
			switch (mBundleid) {
				case "youmi": //有米
					// Every branch except the duomeng one reports a fixed numeric id to the server
					// before its wall opens.
					bindWallUtdid(1067);
	
					// 调用方法showOffersWall
					OffersManager.getInstance(getActivity()).setCustomUserId(mUserid + "");
					OffersManager.getInstance(getActivity()).showOffersWall();
					break;
	
				case "dianle"://电乐
					bindWallUtdid(1066);
	
					// 显示积分墙
					DevInit.showOffers(getActivity());
					break;
	
				case "duomeng"://多盟
					DAOW.getInstance(getActivity()).show(getActivity());
					break;
	
				case "cyrevan"://点入
					bindWallUtdid(1068);
	
					// This wall opens as an Activity with the extra type 1, not through a show
					// call.
					Intent drIntent = new Intent(getActivity(), DRActivity.class);
					drIntent.putExtra("type", 1);
					getActivity().startActivity(drIntent);
					break;
	
				case "midi": //米迪
					bindWallUtdid(1069);
	
					// The fragment itself is passed as the IAdWallShowAppsNotifier; its onShowApps
					// and onDismissApps callbacks are empty.
					AdWall.showAppOffers(EarnWallFragment.this);
					break;
	
				case "wanpu"://万普
					bindWallUtdid(1077);
	
					// 积分墙广告
					AppConnect.getInstance(getActivity()).showOffers(getActivity(), mUserid + "");
					break;
			}
		}
	}

	/** 首次自动加载 */
	private FirstLoadLayout mLlFirstLoad;
	private LoadingListner mLoadingListner;
	private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
		@Override
		public void onClickReTry() {
			getData();
		}
	};

	/**
	 * Asks for page mCurrentPageIndex + 1 with 15 rows. On a non-empty "ok" reply the index moves
	 * forward, old rows are cleared first unless FLAG is 2, and fewer than 15 rows marks the end.
	 * For example, a second page of 9 rows sets mDataOver, so onScroll stops loading. An empty
	 * list shows the no-records text, and a bad reply or an error shows the error state.
	 */
	private void getData() {
		mLoadOver = false;
		PAGE_SIZE = 15;

		HttpUtil.post(new RWallRequest(1 + mCurrentPageIndex, PAGE_SIZE), new YdAsyncHttpResponseHandler(getActivity(),
				WallResult.class) {

			@Override
			public void onASuccess(BaseResult bresult) {
				WallResult result = (WallResult) bresult;
				// Message is lowercased before the compare, so "OK" counts as success too.
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok")
						&& result.Records != null) {
					if (result.Records.size() > 0) {
						mLlFirstLoad.onOk();
						mCurrentPageIndex++;
						if (FLAG != 2) {
							mAdapter.clearData();
						}
						mAdapter.echoDatas(result.Records);
						if (FLAG != 2) {
							mListView.setSelection(0);
						}

						if (result.Records.size() < PAGE_SIZE) {
							mDataOver = true;
						}
					} else {
						mLlFirstLoad.onNoRec("还没有可以体验的广告");
					}
				} else {
					mLlFirstLoad.onErr();
				}
			}

			@Override
			public void onAError() {
				mLlFirstLoad.onErr();
			}

			@Override
			public void onAFinish() {
				// Turns scroll loading back on and closes the pull indicator when the request
				// ends.
				mLoadOver = true;
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}

	/**
	 * 绑定UTDID
	 * 
	 * @param adid
	 *            广告id
	 */
	private void bindWallUtdid(int adid) {
		// Posts with a null handler, so the server's reply is never read.
		HttpUtil.post(new RBindWallUtdidRequest(adid), null);
	}

	/**
	 * 检测设备是否可显示广告
	 */
	private void checkWall(final WallEntity entity) {
		// Read before the request so the "binded" text can set the current id beside the id the
		// server returns; this needs a logged-in user, and onItemClick checks that first.
		final int userid = YdApplication.getInstance().getUserEntity().userid;
		// Shown here and dismissed in onAFinish.
		mLoadingListner.show();
		HttpUtil.post(new RCheckWallRequest(entity.adid), new YdAsyncHttpResponseHandler(getActivity(),
				CheckWallResult.class) {

			@SuppressLint("DefaultLocale")
			@Override
			public void onASuccess(BaseResult bresult) {
				CheckWallResult result = (CheckWallResult) bresult;
				// A missing reply or message returns without any dialog.
				if (result == null || result.Message == null) {
					return;
				}

				String text;
				// Messages other than "ok", "binded" and "max" match no case and show nothing.
				switch (result.Message.toLowerCase()) {
				case "ok"://可显示
					text = "你即将进入" + entity.title + "应用推荐列表页，你每天最多可以安装" + entity.max_succ_everyday
							+ "个新应用。新安装的应用请不要轻易删除，1天后通过快玩我启动新安装的应用还可以获得额外免费奖励。";
	
					String redtext = "在体验应用过程中如遇到要发短信激活等情况，请残忍点拒绝！";
	
					GoToManager.toAlert1Btns(getActivity(), "提示", text, redtext, "立即体验",
							20481, true);
	
					// Stored only on "ok", so goWall only opens a wall whose check has passed at
					// some point.
					mBundleid = entity.bundleid;
					break;
	
				case "binded":
					// The first record holds the user id the device is already bound to, so this
					// branch expects at least one record.
					CheckWallEntity cEntity = result.Records.get(0);

					CommManager.addTrace(3, "提示换ID了", cEntity.userid + "");
	
					text = "由于你已使用快玩我ID：" + cEntity.userid + "进入应用推荐列表页。"
							+ "现通过快玩我ID：" + userid + "登录将无法获得体验奖励，"
							+ "建议你使用快玩我ID：" + cEntity.userid + "重新登录，谢谢！";
	
					GoToManager.toAlert1Btns(getActivity(), "提示", text, "我知道了", 0);
					break;
	
				case "max"://超过最大数量
					CommManager.addTrace(3, "超量", entity.max_succ_everyday + "");
	
					text = "你今天在" + entity.title + "已经体验了超过" + entity.max_succ_everyday
							+ "个应用，请明天再继续，或者试试其他的频道。";
	
					GoToManager.toAlert1Btns(getActivity(), "提示", text, "我知道了", 0);
					break;
				}
			}

			@Override
			public void onAFinish() {
				mLoadingListner.dismiss();
			}
		});
	}

	public CheckLoginListner getCheckLoginListner() {
		return mCheckLoginListner;
	}

	public void setCheckLoginListner(CheckLoginListner mCheckLoginListner) {
		this.mCheckLoginListner = mCheckLoginListner;
	}

	public LoadingListner getLoadingListner() {
		return mLoadingListner;
	}

	public void setLoadingListner(LoadingListner mLoadingListner) {
		this.mLoadingListner = mLoadingListner;
	}
}
