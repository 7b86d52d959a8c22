/*
 * Shows the user's exchange records as a paged list with pull-down refresh and scroll-triggered
 * loading of further pages. Loads share inherited state: FLAG chooses between replacing the list
 * (1) and appending to it (2), mCurrentPageIndex counts the pages loaded so far, and mLoadOver and
 * mDataOver gate when the next page may be requested. onViewCreated builds the views and then
 * starts the first load. getData posts the page request and, in its callbacks, fills the adapter
 * and switches the FirstLoadLayout between its ok, empty and error states. Tapping certain records
 * opens a detail screen with that record.
 */
package com.lordator.kww.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.CashListPresentAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RCashListPresentRequest;
import com.lordator.kww.common.util.AbsListViewUtil;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.widget.FirstLoadLayout;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshBaseView;
import com.lordator.kww.common.widget.pullrefresh.PullToRefreshListView;
import com.lordator.kww.entity.CashListPresentEntity;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.CashListPresentResult;

public class CashListPhoneQQFragment extends YdBaseFragment implements
        PullToRefreshBaseView.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Shared instance handed out by getInstance: it is created on the first call and the same
     * object is returned on every later call.
     */
    private static CashListPhoneQQFragment chargeFragment;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private CashListPresentAdapter mAdapter;
    private FirstLoadLayout mLlFirstLoad;

    /**
     * 获得单例
     */
    public static CashListPhoneQQFragment getInstance() {
        if (chargeFragment == null) {
            chargeFragment = new CashListPhoneQQFragment();
        }
        return chargeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_list_present, null);
        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initUI(v);
        // A first load replaces the list contents, and resetting the index makes getData ask for
        // page 1.
        FLAG = 1;
        mCurrentPageIndex = 0;
        getData();
    }

    private void initUI(View v) {
        mPullToRefreshListView = (PullToRefreshListView) v.findViewById(R.id.lv_data);
        mPullToRefreshListView.setOnRefreshListener(this);
        mListView = mPullToRefreshListView.getRefreshableView();
        mAdapter = new CashListPresentAdapter(getActivity(), getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        mLlFirstLoad = (FirstLoadLayout) v.findViewById(R.id.ll_first_load);
        mLlFirstLoad.init(mFirstLoadListner);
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
        // Requests the next page only when the last row is visible and the list is not empty.
        // mLoadOver is false while a request is running, so scrolling cannot start a second one.
        // mDataOver stays true once a short page has arrived.
        if (AbsListViewUtil.isLastItemVisible(view) && totalItemCount != 0) {
            if (mLoadOver && !mDataOver) {
                onPullUpMore();
            }
        }
    }

    @Override
    public void onPullUpMore() {
        // FLAG 2 makes the success handler append to the list, keeping the rows and scroll
        // position already loaded.
        FLAG = 2;
        mPullToRefreshListView.setToPullUpMode();
        mPullToRefreshListView.setRefreshingInternal(true);
        getData();
    }

    @Override
    public void onPullDownRefresh() {
        FLAG = 1;
        mCurrentPageIndex = 0;
        // The refresh only runs once initUI has bound the list view, because the callbacks below
        // use it.
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.setToPullDownMode();
            mPullToRefreshListView.setRefreshingInternal(true);
            getData();
        }
    }

    private void getData() {
        // Both flags are cleared at the start of every request. onAFinish sets mLoadOver again,
        // and a short page sets mDataOver again.
        mLoadOver = false;
        mDataOver = false;
        PAGE_SIZE = 15;
        // Page numbers sent to the server are one-based. Index 0 requests page 1, and after a
        // successful page the index becomes 1, so the next pull-up requests page 2.
        HttpUtil.post(new RCashListPresentRequest(mCurrentPageIndex + 1,
                PAGE_SIZE), new YdAsyncHttpResponseHandler(getActivity(),
                CashListPresentResult.class) {

            @Override
            public void onASuccess(BaseResult baseResult) {
                CashListPresentResult result = (CashListPresentResult) baseResult;
                if (result != null && result.Records != null) {
                    // 没有数据
                    if (result.Records.size() == 0 && FLAG != 2) {
                        mLlFirstLoad.onNoRec("你还没有兑换记录", R.drawable.icon_chucuo404);
                    } else {
                        mCurrentPageIndex++;
                        // A replacing load clears the old rows before the new page is echoed in,
                        // then jumps back to the top.
                        if (FLAG != 2) {
                            mAdapter.clearData();
                        }
                        mAdapter.echoDatas(result.Records);
                        if (FLAG != 2) {
                            mListView.setSelection(0);
                        }
                        // A page shorter than the requested size means no more data. For example,
                        // 15 requested and 9 returned stops further scroll loads.
                        if (result.Records.size() < PAGE_SIZE) {
                            mDataOver = true;
                        }
                        mLlFirstLoad.onOk();
                    }
                } else {
                    // A missing result or record list shows the error state, whose retry calls
                    // getData again.
                    mLlFirstLoad.onErr();
                }
            }

            @Override
            public void onAError() {
                mLlFirstLoad.onErr();
            }

            @Override
            public void onAFinish() {
                // Marks the request as finished so that onScroll may request the next page, and
                // ends the refresh indicator.
                mLoadOver = true;
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * 重新加载
     */
    private FirstLoadLayout.FirstLoadListner mFirstLoadListner = new FirstLoadLayout.FirstLoadListner() {
        @Override
        public void onClickReTry() {
            // A retry repeats the request with the current FLAG and page index unchanged.
            getData();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CashListPresentEntity entity = mAdapter.getItem(position);
        // Only two cases open the detail screen: type 9 records with the first status text, and
        // type 10 records with the second. Taps on any other record do nothing.
        if (entity.sectype == 9 && entity.status.equals("已充值")) {
            // 卡类，查看卡号
            Intent intent = new Intent(getActivity(), DialogCardGetActivity.class);
            intent.putExtra("com.lordator.kww.key_data", entity);
            startActivity(intent);
        } else if (entity.sectype == 10 && entity.status.equals("待审核")) {
            // 福利
            Intent intent = new Intent(getActivity(), DialogCardGetActivity.class);
            intent.putExtra("com.lordator.kww.key_data", entity);
            startActivity(intent);
        }
    }

}
