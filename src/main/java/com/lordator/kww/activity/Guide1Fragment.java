/*
 * Guide page fragment that loads the server config and stores it in the application. It then
 * checks for an update and hands the first update record to its GuideListener. The request starts
 * either silently two seconds after the page becomes visible, through a handler message, or with a
 * loading indicator when the enter text is tapped. getConfig cancels any pending delayed message,
 * so a tap inside the delay makes only one request. Listeners come through newInstance, and
 * mGuideListener must be set before an update result arrives.
 */
package com.lordator.kww.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RConfigRequest;
import com.lordator.kww.common.http.request.RUpdateRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.entity.UpdateEntity;
import com.lordator.kww.listner.LoadingListner;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.ConfigResult;
import com.lordator.kww.result.UpdateResult;

public class Guide1Fragment extends Fragment
{
    private TextView mTvEnter;

    private LoadingListner mLoadingListner;

    private GuideListener mGuideListener;

    /**
     * Any message starts a silent config load. Only message 0 is ever sent or removed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            getConfig(false);
        }
    };

    public static Guide1Fragment newInstance(LoadingListner loadingListner, GuideListener guideListener)
    {
        Guide1Fragment fragment = new Guide1Fragment();
        fragment.setLoadingListner(loadingListner);
        fragment.setGuideListener(guideListener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_guide1, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    private void initUI(View view)
    {
        mTvEnter = (TextView)view.findViewById(R.id.tv_enter);
        mTvEnter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getConfig(true);
            }
        });
    }

    /**
     * Each time the page becomes visible, the 2000 ms timer restarts. Example: visible at 0 s,
     * hidden, then visible again at 1 s fires once, at 3 s.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    private void getConfig(final boolean showloading)
    {
        mHandler.removeMessages(0);
        // The indicator is shown only on the tapped path. Each failure branch dismisses it only
        // under the same condition.
        if (mLoadingListner != null && showloading) {
            mLoadingListner.show();
        }
        HttpUtil.post(new RConfigRequest(), new YdAsyncHttpResponseHandler(getActivity(), ConfigResult.class)
        {
            @Override
            public void onASuccess(BaseResult bresult)
            {
                ConfigResult result = (ConfigResult)bresult;
                // An invalid or empty config stops here, and no update check runs.
                if (result == null || !result.Message.toLowerCase().equals("ok") || result.Records == null
                    || result.Records.size() <= 0) {
                    if (mLoadingListner != null && showloading) {
                        mLoadingListner.dismiss();
                    }
                    return;
                }
                // The config is stored before checkUpdate, so it is in place when the listener is
                // called.
                YdApplication.getInstance().setConfig(result);
                checkUpdate();
            }

            @Override
            public void onAError()
            {
                if (mLoadingListner != null && showloading) {
                    mLoadingListner.dismiss();
                }
            }
        });
    }

    private void checkUpdate()
    {
        HttpUtil.post(new RUpdateRequest(), new YdAsyncHttpResponseHandler(getActivity(), UpdateResult.class)
        {
            @Override
            public void onASuccess(BaseResult bresult)
            {
                UpdateResult result = (UpdateResult)bresult;
                if (result == null || result.Records == null || result.Records.size() <= 0) return;
                UpdateEntity entity = result.Records.get(0);
                // Only the first update record is passed on. An empty list calls no listener.
                mGuideListener.onCheckOk(entity);
            }

            @Override
            public void onAFinish()
            {
                // Dismisses without checking showloading, so the silent path also calls dismiss.
                if (mLoadingListner != null) {
                    mLoadingListner.dismiss();
                }
            }
        });
    }

    public void setLoadingListner(LoadingListner mLoadingListner)
    {
        this.mLoadingListner = mLoadingListner;
    }

    public void setGuideListener(GuideListener mGuideListener)
    {
        this.mGuideListener = mGuideListener;
    }

    public interface GuideListener
    {
        public void onCheckOk(UpdateEntity updateEntity);
    }
}
