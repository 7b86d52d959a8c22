/*
 * Drives a red-packet overlay made of an outer container and two inner panels in the host
 * activity. checkHave hides everything and posts a check request. If the reply says "ok" and has
 * records, it shows the "have" panel with the first record's face and nickname, and wires the
 * close and open buttons. The open button calls openRed, which posts a second request behind a
 * loading indicator. On success it swaps to the "opened" panel with the amount and wires a share
 * button that leaves for OpenRedActivity. openRed can only be reached through the button that a
 * successful checkHave wires up.
 */
package com.lordator.kww.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.activity.OpenRedActivity;
import com.lordator.kww.common.Constant;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RNewcomeRedCheckHaveRequest;
import com.lordator.kww.common.http.request.RNewcomeRedOpenRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.NewcomeRedCheckhaveEntity;
import com.lordator.kww.entity.OpenNewcomeRedEntity;
import com.lordator.kww.listner.LoadingListner;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.NewuserRedCheckhaveResult;
import com.lordator.kww.result.OpenNewuserRedResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class NewcomeRedManager implements Constant
{
	private Activity mActivity;
	/**
	 * Outer container; dismiss hides only this one, leaving the inner panels' own visibility as it
	 * was.
	 */
	private RelativeLayout mRlRed;
	private RelativeLayout mRlHave;
	private RelativeLayout mRlOpened;
	private LoadingListner mLoadingListner;
	private DisplayImageOptions mDisplayImageOptions;
	
	/**
	 * The three containers are looked up once here, so the activity's layout must already be set;
	 * if an id is missing, findViewById returns null and the setVisibility calls below throw.
	 */
	public NewcomeRedManager(Activity activity, LoadingListner loadingListner)
	{
		this.mActivity = activity;
		this.mRlRed = (RelativeLayout) activity.findViewById(R.id.rl_newcome_red);
		this.mRlHave = (RelativeLayout) activity.findViewById(R.id.rl_newcome_red_have);
		this.mRlOpened = (RelativeLayout) activity.findViewById(R.id.rl_newcome_red_opened);
		this.mRlRed.setVisibility(View.GONE);
		this.mRlHave.setVisibility(View.GONE);
		this.mRlOpened.setVisibility(View.GONE);
		this.mLoadingListner = loadingListner;
		// Face images are cached in memory and on disk, drawn with rounded corners of radius 100,
		// and fall back to a fixed drawable when loading fails.
		this.mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(100)).showImageOnFail(R.drawable.loading_img02).build();
	}
	
	/**
	 * After openRed succeeds, mRlOpened stays visible inside the hidden parent until the next
	 * checkHave resets all three panels.
	 */
	public void dismiss()
	{
		this.mRlRed.setVisibility(View.GONE);
	}
	
	public void checkHave()
	{
		// The stored flag is read but not used; the check always runs
		YdApplication.getInstance().getAccountData("ACCOUNT_new_red_read", false).booleanValue();
		// Resetting all panels first means a repeated check never shows panels left over from an
		// earlier round.
		this.mRlRed.setVisibility(View.GONE);
		this.mRlHave.setVisibility(View.GONE);
		this.mRlOpened.setVisibility(View.GONE);
		HttpUtil.post(new RNewcomeRedCheckHaveRequest(), new YdAsyncHttpResponseHandler(mActivity, NewuserRedCheckhaveResult.class)
		{
			@Override
			@SuppressLint("DefaultLocale")
			public void onASuccess(BaseResult bresult)
			{
				NewuserRedCheckhaveResult result = (NewuserRedCheckhaveResult)bresult;
				if (result != null && result.Message != null)
				{
					// The flag is stored whenever a message arrives, even when it is not "ok" and
					// nothing is shown.
					YdApplication.getInstance().setAccountData("ACCOUNT_new_red_read", true);
					// The lowercase comparison lets "OK" or "Ok" pass as well; a null or empty
					// Records list keeps the overlay hidden.
					if (result.Message.toLowerCase().equals("ok") && result.Records != null && result.Records.size() > 0)
					{
						// Only the first record is displayed; any others are ignored.
						NewcomeRedCheckhaveEntity entity = result.Records.get(0);
						mRlRed.setVisibility(View.VISIBLE);
						mRlHave.setVisibility(View.VISIBLE);
						ImageView ivFace = (ImageView)mActivity.findViewById(R.id.iv_newcome_red_have_face);
						ImageLoader.getInstance().displayImage(entity.face, ivFace, mDisplayImageOptions);
						TextView tvNick = (TextView)mActivity.findViewById(R.id.tv_newcome_red_have_nick);
						tvNick.setText(entity.niackname);
						
						// setOnClickListener replaces any earlier listener, so repeated successful
						// checks do not stack handlers.
						mActivity.findViewById(R.id.iv_newcome_red_close).setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v)
							{
								NewcomeRedManager.this.dismiss();
							}});
						mActivity.findViewById(R.id.tv_newcome_red_open_close).setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v)
							{
								NewcomeRedManager.this.dismiss();
							}});
						mActivity.findViewById(R.id.tv_newcome_red_open).setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v)
							{
								openRed();
							}});							
					}
				}
			}
		});	
	}
	
	private void openRed()
	{
		// The indicator shown here is closed in onAFinish.
		this.mLoadingListner.show();
		HttpUtil.post(new RNewcomeRedOpenRequest(), new YdAsyncHttpResponseHandler(mActivity, OpenNewuserRedResult.class)
		{
			@Override
			@SuppressLint("DefaultLocale")
			public void onASuccess(BaseResult bresult)
			{
				OpenNewuserRedResult result = (OpenNewuserRedResult)bresult;
				// Any failed condition, such as a reply other than "ok" or an empty list, falls
				// through to the first failure toast.
				if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok") && result.Records != null && result.Records.size() > 0)
				{
					mRlHave.setVisibility(View.GONE);
					mRlOpened.setVisibility(View.VISIBLE);
					OpenNewcomeRedEntity entity = result.Records.get(0);
					TextView tvMoney = (TextView)mActivity.findViewById(R.id.tv_newcome_red_opened_money);
					// The amount is formatted by SystemUtil.RMB and then given the currency
					// suffix.
					tvMoney.setText(new StringBuilder(String.valueOf(SystemUtil.RMB(entity.num))).append("元").toString());
					mActivity.findViewById(R.id.tv_newcome_red_opened_share).setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v)
						{
							// The overlay is hidden before the new activity starts, so it is not
							// left visible on return.
							NewcomeRedManager.this.dismiss();
							Intent intent = new Intent(mActivity, OpenRedActivity.class);
							mActivity.startActivity(intent);
						}});	
				}
				else
				{
					MiscUtil.toastShortShow(mActivity, "拆红包失败1");
				}
			}

			@Override
			public void onAError()
			{
				// Uses a different toast text from the success-path failure, so the two cases can
				// be told apart.
				MiscUtil.toastShortShow(mActivity, "拆红包失败2");
			}
			
			@Override
			public void onAFinish()
			{
				mLoadingListner.dismiss();
			}
		});
	}
}
