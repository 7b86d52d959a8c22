/*
 * Shows a paged list of results for the game type in mGType inside a pull-to-refresh list, with
 * login-gated entry buttons and a countdown for one chosen round. mGType, mLayout and mHelpId
 * supply the type sent to the server and put in every Intent, the inflated layout, and the help
 * page. getData loads pages through G28Manager. The inherited FLAG decides what happens with a
 * page: 1 replaces the rows and restarts the countdown, and 2 appends. The inherited mLoadOver and
 * mDataOver gate scroll-triggered paging, and getMyAutoStatus only toggles the mLlAutoing banner.
 */
package com.lordator.kww.activity.g28;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.G28ResultAdapter;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.G28ResultEntity;
import com.lordator.kww.listner.CheckLoginListner;
import com.lordator.kww.listner.HttpListner;
import com.lordator.kww.manager.G28Manager;
import com.lordator.kww.manager.G28Reducer;
import com.lordator.kww.manager.GoToManager;

import java.util.List;

/**
 * pc28界面
 */
public class Pc28Fragment extends YdBaseFragment implements PullToRefreshBaseView.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * One shared instance from getInstance; the listener and activity it holds are those of the
     * latest getInstance call.
     */
    private static Pc28Fragment chargeFragment;

    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private G28ResultAdapter mAdapter;
    private com.lordator.kww.common.widget.FirstLoadLayout mLlFirstLoad;
    private TextView mTvReduce;

    /**
     * May stay null, in which case login-gated taps by a logged-out user are ignored.
     */
    private CheckLoginListner mCheckLoginListner;
    public G28Reducer mG28Reducer;
    /**
     * Round picked by setReduce for the countdown and for taps on mTvReduce; null when no round
     * has time left.
     */
    private G28ResultEntity mNearEntity;
    /** 游戏类型、界面和说明页（疯狂28在 Crazy28Fragment 里另设） */
    int mGType = 1;
    /**
     * Read in onCreateView, so it must be set before the view is created to take effect.
     */
    int mLayout = R.layout.fragment_g28_pc28;
    /**
     * Help page opened by the ask button.
     */
    int mHelpId = 104;

    /**
     * 获取实例
     */
    public static Pc28Fragment getInstance(final Activity activity, CheckLoginListner checkLoginListner) {
        // Built on first use; each call then reuses it but overwrites its login listener and
        // activity.
        if (chargeFragment == null) {
            chargeFragment = new Pc28Fragment();
        }
        chargeFragment.setCheckLoginListner(checkLoginListner);
        chargeFragment.setActivity(activity);
        return chargeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mLayout, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs before any request, since the callbacks touch the views it finds.
        initUI(view);
        // Starting with FLAG 1 and index 0 makes the first load a refresh of page 1 that also
        // starts the countdown.
        FLAG = 1;
        mCurrentPageIndex = 0;
        getData();
        getMyAutoStatus();
    }

    /**
     * 初始化UI
     */
    private LinearLayout mLlAutoing;
    /**
     * Entry buttons handled in onClick; my, model and auto check login first, ask does not.
     */
    private LinearLayout mLlMy;
    private LinearLayout mLlModel;
    private LinearLayout mLlAuto;
    private LinearLayout mLlAsk;
    private void initUI(View view) {

        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_data);
        mPullToRefreshListView.setOnRefreshListener(this);
        mListView = mPullToRefreshListView.getRefreshableView();

        // The adapter gets the same mGType that is used for requests and Intents.
        mAdapter = new G28ResultAdapter(getActivity(),mGType);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);

        mLlAutoing = (LinearLayout) view.findViewById(R.id.ll_autoing);
        // Shown only when getMyAutoStatus returns 1.
        mLlAutoing.setVisibility(View.GONE);

        mLlMy  = (LinearLayout) view.findViewById(R.id.ll_my);
        mLlModel  = (LinearLayout) view.findViewById(R.id.ll_model);
        mLlAuto = (LinearLayout) view.findViewById(R.id.ll_auto);
        mLlAsk  = (LinearLayout) view.findViewById(R.id.ll_ask);
        mLlModel.setOnClickListener(this);
        mLlAuto.setOnClickListener(this);
        mLlAsk.setOnClickListener(this);
        mLlMy.setOnClickListener(this);

        mLlFirstLoad = (FirstLoadLayout) view.findViewById(R.id.ll_first_load);
        // Its retry callback reruns getData without changing FLAG or the page index.
        mLlFirstLoad.init(mFirstLoadListner);

        view.findViewById(R.id.iv_huodong).setOnClickListener(this);
        mTvReduce = (TextView) view.findViewById(R.id.tv_reduce);
        // onClick reads this view's tag to choose between refreshing and opening mNearEntity.
        mTvReduce.setOnClickListener(this);

    }

    /**
     * 设置点击事件
     */
    @Override
    public void onClick(View v) {
        Intent mIntent = null;
        switch (v.getId()) {
            case R.id.tv_reduce:
                // Ignored until setReduce has set a round; tags other than "open" and "valid" do
                // nothing.
                if(mNearEntity!=null){
                    switch (mTvReduce.getTag().toString()){
                        case "open"://开盘了
                            // A full refresh, which also picks a fresh countdown target through
                            // setReduce.
                            onPullDownRefresh();
                            break;
                        case "valid":
                            // Routed through dealItem, just like tapping the round's row.
                            dealItem(mNearEntity);
                            break;
                    }
                }
                break;
            case R.id.iv_huodong:
                GoToManager.toHelp(getActivity(), "寻找28竞猜终极霸主", 0,
                        "http://api.site.example/mobile/PC28Ranking.aspx?title=寻找28竞猜终极霸主&tobrowser=0");
                break;
            case R.id.ll_my:
                // Logged-out users are passed to mCheckLoginListner, when one is set.
                if(YdApplication.getInstance().isLoginState()){
                    mIntent = new Intent(getActivity(),G28MyListActivity.class);
                    mIntent.putExtra("com.lordator.kww.key_type", mGType);
                    startActivity(mIntent);
                }else {
                    if(mCheckLoginListner!=null){
                        mCheckLoginListner.onNeedLogin();
                    }
                }
                break;
            case R.id.ll_model:
                if(YdApplication.getInstance().isLoginState()){
                    mIntent = new Intent(getActivity(),G28MoshiListActivity.class);
                    mIntent.putExtra("com.lordator.kww.key_type", mGType);
                    startActivity(mIntent);
                }else {
                    if(mCheckLoginListner!=null){
                        mCheckLoginListner.onNeedLogin();
                    }
                }
                break;
            case R.id.ll_auto:
                if(YdApplication.getInstance().isLoginState()){
                    mIntent = new Intent(getActivity(),G28Auto2Activity.class);
                    mIntent.putExtra("com.lordator.kww.key_type", mGType);
                    getActivity().startActivity(mIntent);
                }else {
                    if(mCheckLoginListner!=null){
                        mCheckLoginListner.onNeedLogin();
                    }
                }
                break;
            case R.id.ll_ask:
                // Opens the help page given by mHelpId.
                GoToManager.toHelp(getActivity(),mHelpId);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll-based paging: reaching the last row fetches the next page.
        if (AbsListViewUtil.isLastItemVisible(view)) {
            // No rows means there is nothing to page after.
            if (totalItemCount == 0) {
                return;
            }
            // 更多,数据未加载完
            if (mLoadOver && !mDataOver) {
                onPullUpMore();
            }
        }
    }

    @Override
    public void onPullUpMore() {
        // FLAG 2 makes the response append and leaves the countdown alone; the index is untouched
        // so the next page is asked for.
        FLAG = 2;
        mPullToRefreshListView.setToPullUpMode();
        mPullToRefreshListView.setRefreshingInternal(true);
        getData();
    }

    @Override
    public void onPullDownRefresh() {
        FLAG = 1;
        // Resets paging so page 1 is requested.
        mCurrentPageIndex = 0;
        // Skips the request if initUI has not yet created the list.
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.setToPullDownMode();
            mPullToRefreshListView.setRefreshingInternal(true);
            getData();
        }
    }


    private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
        @Override
        public void onClickReTry() {
            getData();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's entity drives dealItem.
        G28ResultEntity mEntity = mAdapter.getItem(position);
        dealItem(mEntity);

    }

    /**
     * The screen depends on sumn: non-empty opens the result list, null or "" opens the bet page.
     * Login is needed only for the bet page, and a logged-out user is sent to login directly
     * instead of through mCheckLoginListner. Example: sumn null while logged out shows login and
     * starts nothing else.
     */
    private void dealItem(G28ResultEntity mEntity){
        if (!(mEntity.sumn != null && mEntity.sumn.length() != 0) && !YdApplication.getInstance().isLoginState()) {
            GoToManager.toLogin(getActivity());
            return;
        }
        Intent intent = new Intent();
        if (mEntity.sumn != null && mEntity.sumn.length() != 0) {
            intent.setClass(getActivity(), G28ListActivity.class);
        } else {
            intent.setClass(getActivity(), G28BetActivity.class);
        }
        // The round number qi and mGType tell the next screen what to show.
        intent.putExtra("com.lordator.kww.key_data", mEntity.qi);
        intent.putExtra("com.lordator.kww.key_type", mGType);

        getActivity().startActivity(intent);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Both flags are cleared here: mLoadOver comes back in onFinish, and mDataOver comes back
        // only for a short page.
        mLoadOver = false;
        mDataOver = false;
        PAGE_SIZE = 15;
        // Asks for the page after those already loaded: after one page the index is 1 and page 2
        // is requested.
        G28Manager.getResult(mCurrentPageIndex + 1, PAGE_SIZE, getActivity(), mGType, new HttpListner() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(Object object) {

                @SuppressWarnings("unchecked")
                List<G28ResultEntity> list = (List<G28ResultEntity>) object;
                // An empty refresh shows the no-data message. An empty load-more appends nothing
                // and sets mDataOver, since 0 is below 15.
                if (list.size() == 0 && FLAG != 2) {
                    mLlFirstLoad.onNoRec("暂时没有数据");
                } else {
                    // Counted only after a successful response, so failures retry the same page.
                    mCurrentPageIndex = mCurrentPageIndex + 1;
                    if (FLAG != 2) {
                        // A refresh replaces the rows; a load-more keeps them and appends.
                        mAdapter.clearData();
                    }
                    mAdapter.echoDatas(list);
                    if (FLAG != 2) {
                        mListView.setSelection(0);
                    }
                    // Fewer rows than PAGE_SIZE ends paging: 15 rows allow another load, 12 do
                    // not.
                    if (list.size() < PAGE_SIZE) {
                        mDataOver = true;
                    }
                    mLlFirstLoad.onOk();
                    if(FLAG != 2){
                        // The countdown target is chosen again only after a refresh.
                        setReduce();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Lets onScroll trigger again and closes the refresh indicator.
                mLoadOver = true;
                mPullToRefreshListView.onRefreshComplete();

            }

            @Override
            public void onFail(String msg) {
                // Switches to the error state; its retry calls getData.
                mLlFirstLoad.onErr();
            }
        });

    }

    /**
     * Guards against mLlAutoing being null when the response arrives before initUI.
     */
    public void getMyAutoStatus() {
        G28Manager.getMyAutoStatus(mGType, new HttpListner() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(Object object) {
                // Null leaves the banner unchanged; status 1 shows it, and other values hide it.
                if (object != null) {
                    int autoStatus = (Integer) object;
                    if (mLlAutoing != null) {
                        if (autoStatus == 1) { // 有在使用的
                            mLlAutoing.setVisibility(View.VISIBLE);
                        } else { // 没有在使用的
                            mLlAutoing.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String msg) {

            }
        }, mActivity);
    }

    public CheckLoginListner getCheckLoginListner() {
        return mCheckLoginListner;
    }

    public void setCheckLoginListner(CheckLoginListner mCheckLoginListner) {
        this.mCheckLoginListner = mCheckLoginListner;
    }

    public void setActivity(Activity activity) {
        // Kept in the inherited mActivity for getMyAutoStatus and setReduce.
        mActivity = activity;
    }

    /**
     * Scans rows from the top and stops at the first with leftSec <= 0, keeping the last row with
     * time left before it. Example: leftSec 300, 60, 0 keeps the 60 row, while 0, 300 keeps none,
     * so no countdown starts.
     */
    private void setReduce(){
        mNearEntity = null;
        List<G28ResultEntity> mListDatas = mAdapter.getDatas();
        for(G28ResultEntity mEntity : mListDatas){
            if(mEntity.leftSec<=0){
                break;
            }
            mNearEntity = mEntity;
        }
        if(mNearEntity!=null){
            // A fresh G28Reducer is made per refresh to count down the chosen round in mTvReduce.
            mG28Reducer = new G28Reducer(mActivity, mTvReduce);
            mG28Reducer.begin(mNearEntity.qi, mNearEntity.leftSec);
        }
    }

}
