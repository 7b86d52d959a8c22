/*
 * Base fragment that stores its host activity once its view is created and gives subclasses empty
 * initUI and onClick hooks, along with shared paging fields.
 */
package com.lordator.kww.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordator.kww.common.Constant;
import com.lordator.kww.common.util.LogUtils;

public class YdBaseFragment extends Fragment implements Constant,
		View.OnClickListener {
	protected int mCurrentPageIndex = 0;
	protected int FLAG = 0;
	protected int PAGE_SIZE = 10;
	protected boolean mLoadOver = true;
	protected boolean mDataOver = false;
	protected Activity mActivity;
	protected View mContentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// mActivity stays null until the first onCreateView. Returning null means a subclass that
		// shows a layout must override this and inflate its own view.
		mActivity = getActivity();
		LogUtils.e("onCreateView", "onCreateView");
		return null;
	}

	protected void initUI() {
	}

	@Override
	public void onClick(View v) {
	}

}
