package com.lordator.kww.activity.earn;

import a.b.c.os.OffersManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.activity.YdBaseFragment;
import com.lordator.kww.adapter.EarnPagerAdapter;
import com.lordator.kww.listner.CheckLoginListner;
import com.lordator.kww.listner.EarnListner;
import com.lordator.kww.manager.CommManager;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww1077.AppConnect;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚钱Activity
 */
public class EarnActivity extends YdBaseActivity implements ViewPager.OnPageChangeListener{
    /**topbar*/
    private LinearLayout mLlTopBar;
    /**vp*/
    private ViewPager mViewPager;
    /**pageradapter*/
    private EarnPagerAdapter mAdapter;
    /**fm*/
    private FragmentManager mFragmentManager;
    /**fragment*/
    private List<YdBaseFragment> mAllCFmArray;
    /**第一次打开页面*/
    private int mFirstIndex = 0;
    /**文套fm*/
    private EarnExpFragment mEarnExpFragment;
    /**任务墙Fm*/
    private EarnWallFragment mEarnWallFragment;
    /**右按钮*/
    private TextView mTvRight;
    /**student float*/
    private LinearLayout mLlFloat;
    /*******************************default method**start******************************/
    /* (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn);
        
        /*初始化数据*/
        mFirstIndex = getIntent().getIntExtra("com.lordator.kww.key_index", 0);
        /*初始化UI*/
        initUI();
        
        /*显示对应页面*/
        if(mFirstIndex == 0){
            onPageSelected(0);
        }else{
            mLlTopBar.getChildAt(mFirstIndex).performClick();
        }
        /*--移动广告任务墙*/
        OffersManager.getInstance(mContext).onAppLaunch();
        
        CommManager.addTrace(1,"","");
    }
    /*******************************default method**end******************************/
    
    
    
    
    /*******************************ui method**start******************************/
    /**
     * 初始化UI
     */
    private void initUI() {
        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        
        
        mLlTopBar = (LinearLayout) findViewById(R.id.ll_earn_topbar);
        /*fargment 初始化*/
        mFragmentManager = getSupportFragmentManager();
        mAllCFmArray = new ArrayList<YdBaseFragment>();
        /*0：文套视频 1：赚取白金*/
        mEarnExpFragment = EarnExpFragment.getInstance(this.mCheckLoginListner,this.mLoadingListner);
        mEarnWallFragment = EarnWallFragment.getInstance(this.mCheckLoginListner,this.mLoadingListner);
       
        mAllCFmArray.add(mEarnExpFragment);
        mAllCFmArray.add(mEarnWallFragment);
        mAllCFmArray.add(EarnStudentFragment.getInstance(this.mLoadingListner,mCheckLoginListner,mEarnListner));
        mAllCFmArray.add(EarnSignFragment.getInstance(this.mCheckLoginListner,this.mLoadingListner));
        
        mViewPager = (ViewPager) findViewById(R.id.vp_earn);
        
        mAdapter = new EarnPagerAdapter(mFragmentManager,mAllCFmArray);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);
        
        /*以下显示UI*/
        int length = mLlTopBar.getChildCount();
        for (int i = 0; i < length; i++) {
            final int index = i;
            mLlTopBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
        }
        
        mLlFloat = (LinearLayout) findViewById(R.id.ll_float);
        mLlFloat.setOnClickListener(this);
        mLlFloat.setVisibility(View.GONE);
    }

    /*******************************ui method**end******************************/
    
    
    /*******************************full method**start******************************/
    /* (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        if (AppConnect.getInstance(this) != null) {
            AppConnect.getInstance(this).close();
        }

        OffersManager.getInstance(mContext).onAppExit();
        super.onDestroy();
    }
    /*******************************full method**end******************************/
    
    
    
    /*******************************onclick method**start******************************/
    /* (non-Javadoc)
     * @see com.lordator.kww.activity.YdBaseActivity#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.rl_right:
                if(mViewPager.getCurrentItem() == 1){
                    GoToManager.toHelp(this,108);
                }
                break;
                
            case R.id.ll_float:/*学员待激活*/
                CommManager.addTrace(2,"","");
                mYdApplication.setAccountData("account_float_student",mYdApplication.getUserEntity().userid+"");
                mLlFloat.setVisibility(View.GONE);
                break;
        }
    }
    /*******************************onclick method**end******************************/
    
    /*******************************other  method**start******************************/
    
    /*******ViewPager**start*******/
    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {  }

    @Override
    public void onPageSelected(int position) {
        changeBar(position);
        if(position == 1){
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText("");
        }else{
            mTvRight.setVisibility(View.GONE);
        }
    }
    
    /**
     * 改变标题栏
     * @param position index
     */
    @SuppressWarnings("deprecation")
    private void changeBar(int position) {
        int length = mLlTopBar.getChildCount();
        LinearLayout llView;
        TextView tvView;
        for (int i = 0; i < length; i++) {
            llView = (LinearLayout) mLlTopBar.getChildAt(i);
            tvView = (TextView) llView.getChildAt(0);
            tvView.setTextColor(getResources().getColor(R.color.black));
            tvView.setSelected(false);
            
            llView.getChildAt(1).setVisibility(View.INVISIBLE);
        }
        llView = (LinearLayout) mLlTopBar.getChildAt(position);
        tvView = (TextView) llView.getChildAt(0);
        tvView.setTextColor(Color.parseColor("#f54706"));
        tvView.setSelected(true);
        llView.getChildAt(1).setVisibility(View.VISIBLE);
    }
    /*******ViewPager**end*******/
    
    
    
    /*******ResultL************/    
    /* (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode != Activity.RESULT_OK){
            return;    
        }
        
        switch (requestCode) {
            case 16407:
                int code = data.getIntExtra("com.lordator.kww.key_data", 0);
                if(code == 2000){
                    GoToManager.toLogin(this);    
                }else if(code == 20481){
                    if(mEarnWallFragment != null){
                        mEarnWallFragment.goWall();
                    }
                }else if(code == 20482){
                    if(mEarnExpFragment != null){
                        mEarnExpFragment.openPage();
                    }
                }
                break;
                
            default:
                break;
        }
    }
    /*******other************/
    
    
    private CheckLoginListner mCheckLoginListner = new CheckLoginListner() {
        @Override
        public void onNeedLogin() {
            GoToManager.toLogin(EarnActivity.this);
        }
    };
    
    
    private EarnListner mEarnListner = new EarnListner() {
        @Override
        public void checkStudentFloat() {
            if(mYdApplication.isLoginState()){
                String info = mYdApplication.getAccountData("account_float_student");
                if(TextUtils.isEmpty(info) || !info.equals(mYdApplication.getUserEntity().userid+"")){
                    mLlFloat.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /*******************************other  method**end******************************/
}
