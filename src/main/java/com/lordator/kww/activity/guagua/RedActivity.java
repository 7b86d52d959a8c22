/*
 * Red packet screen that shows how many packets remain, plays a repeating heartbeat animation on
 * the packet images, and opens a packet on tap. A background thread posts playHeartbeatAnimation
 * to the UI thread every 500 ms until onDestroy clears mRoll. onResume reloads the remaining
 * count, so it refreshes after the result dialogs started by getAll close. getAll chooses
 * DialogGetRedActivity or DialogNoRedActivity from the server response and broadcasts a change
 * action on success.
 */
package com.lordator.kww.activity.guagua;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.earn.EarnV2Activity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetGuaListRequest;
import com.lordator.kww.common.http.request.RRedAllRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.GuaListEntity;
import com.lordator.kww.entity.RedAllEntity;
import com.lordator.kww.manager.TraceManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.GuaListResult;
import com.lordator.kww.result.RedAllResult;

public class RedActivity extends YdBaseActivity
{
	private ImageView mIvYuan;
	private ImageView mIvDakai;
	private TextView mTvCount;
	private TextView mTvTips;
	/**
	 * The animation thread uses this as its loop condition; once onDestroy sets it false, the
	 * thread exits after its current sleep.
	 */
	private boolean mRoll = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_red);
		initUI();
		new Thread()
		{
			@Override
			public void run()
			{
				while (mRoll)
				{
					try
					{
						// An interrupt is only logged; the animation is still posted, and the loop
						// continues while mRoll is true.
						Thread.sleep(500);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							playHeartbeatAnimation();
						}
					});
				}
			}
		}.start();

	}

	private void initUI()
	{
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.tv_go).setOnClickListener(this);
		mIvYuan = (ImageView) findViewById(R.id.iv_yuan);
		mIvDakai = (ImageView) findViewById(R.id.iv_dakai);
		mIvYuan.setOnClickListener(this);
		mTvCount = (TextView) findViewById(R.id.tv_count);
		mTvTips = (TextView) findViewById(R.id.tv_tips);

		RelativeLayout ivBg = (RelativeLayout) findViewById(R.id.rl_bg);

		int mDeviceWidth = SystemUtil.getScreenWidthPx(this);
		// The background keeps a 640:646 ratio at full screen width; e.g. 1080 px wide gives
		// 1080*646/640 = 1090 px after integer division.
		int biliImgHeight = mDeviceWidth * 646 / 640;
		SystemUtil.setViewSizePx(this, ivBg, mDeviceWidth, biliImgHeight);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.rl_left:
				finish();
				break;
			case R.id.iv_yuan:
				getAll();
				break;
			case R.id.tv_go:
				TraceManager.add("点击(拆红包页马上做任务拿红包)");
				// finish runs before EarnV2Activity starts, so this screen does not stay in the
				// back stack.
				finish();
				startActivity(new Intent(mContext, EarnV2Activity.class));
				break;
		}
	}

	private void playHeartbeatAnimation()
	{
		// On each beat mIvYuan grows to 1.4x about its center in 100 ms and holds there, then its
		// end listener shrinks it back in 300 ms. mIvDakai drops 40 px in 100 ms and returns in
		// 300 ms. Both finish in 400 ms, inside the 500 ms tick.
		AnimationSet animationSet1 = new AnimationSet(true);
		animationSet1.addAnimation(new ScaleAnimation(1, 1.4f, 1, 1.4f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
		animationSet1.setDuration(100);
		animationSet1.setFillAfter(true);
		animationSet1.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				AnimationSet animationSet2 = new AnimationSet(true);
				animationSet2.addAnimation(new ScaleAnimation(1.4f, 1, 1.4f, 1,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
				animationSet2.setDuration(300);
				animationSet2.setFillAfter(false);
				mIvYuan.startAnimation(animationSet2);
			}
		});
		mIvYuan.startAnimation(animationSet1);

		AnimationSet animationSet3 = new AnimationSet(true);
		animationSet3.addAnimation(new TranslateAnimation(0, 0, 0, 40));
		animationSet3.setDuration(100);
		animationSet3.setFillAfter(true);
		animationSet3.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				AnimationSet animationSet2 = new AnimationSet(true);
				animationSet2.addAnimation(new TranslateAnimation(0, 0, 40, 0));
				animationSet2.setDuration(300);
				animationSet2.setFillAfter(false);
				mIvDakai.startAnimation(animationSet2);
			}
		});
		mIvDakai.startAnimation(animationSet3);
	}

	@Override
	protected void onResume()
	{
		// Runs on every resume, not only on creation, so the count reflects packets opened in the
		// meantime.
		getData();

		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		mRoll = false;

		super.onDestroy();
	}

	private void getData()
	{
		showLoadingDialog(mContext);
		mLoadOver = false;

		// Only the first record is read. remainnum is shown with a unit suffix, e.g. 3 becomes
		// "3个", and an empty list shows a zero count.
		HttpUtil.post(new RGetGuaListRequest(1),
				new YdAsyncHttpResponseHandler(mContext, GuaListResult.class)
				{
					@Override
					public void onASuccess(BaseResult bresult)
					{
						GuaListResult result = (GuaListResult) bresult;
						if (result != null && result.Records != null
								&& result.Records.size() > 0)
						{
							GuaListEntity entity = result.Records.get(0);
							mTvCount.setText(entity.remainnum + "个");
							mTvTips.setText(entity.tips);
						}
						else
						{
							mTvCount.setText("0个");
						}
					}

					@Override
					public void onAFinish()
					{
						// Closes the loading dialog opened at the start of getData.
						dismissProgressDialog();
					}
				});
	}

	private void getAll()
	{
		showLoadingDialog(mContext);

		HttpUtil.post(new RRedAllRequest(),
				new YdAsyncHttpResponseHandler(mContext, RedAllResult.class)
				{
					@Override
					public void onASuccess(BaseResult bresult)
					{
						RedAllResult result = (RedAllResult) bresult;
						if (result != null && result.Message != null)
						{
							// Success needs Message equal to "ok" in any letter case and at least
							// one record; the amount from the first record goes to the dialog.
							if (result.Message.toLowerCase().equals("ok")
									&& result.Records != null && !result.Records.isEmpty())
							{
								RedAllEntity entity = result.Records.get(0);
								// Tells other receivers that the red packet state changed before
								// the result is shown.
								sendBroadcast(new Intent("com.lordator.kww.action_red_changed"));

								Intent intent = new Intent(mContext,
										DialogGetRedActivity.class);
								intent.putExtra("com.lordator.kww.key_data", entity.num);
								startActivity(intent);
							}
							else
							{
								// Any other message, or no records, shows the empty-packet dialog
								// rather than an error.
								startActivity(new Intent(mContext,
										DialogNoRedActivity.class));
							}
						}
						else
						{
							// A null result or null Message counts as a failure and shows a short
							// toast.
							MiscUtil.toastShortShow(mContext, "操作失败");
						}
					}

					@Override
					public void onAError()
					{
						MiscUtil.toastShortShow(mContext, "操作失败");
					}

					@Override
					public void onAFinish()
					{
						dismissProgressDialog();
					}
				});
	}
}
