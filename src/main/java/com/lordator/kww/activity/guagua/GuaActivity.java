/*
 * Runs one kind of scratch card by drawing a result grid (mTip1Adapter, fed with QiResult) and a
 * guess grid (mTip2Adapter, fed with Records), and scoring them as cells are scratched. The card
 * kind comes from the intent and is replaced by the server copy in getBaseData. getNumData loads
 * the current round's cells, or fills blank placeholder cells when the user has no card. Both
 * adapters report through mGuaListener; once every cell in both grids is open, doGua posts the
 * round number. Buying, collecting and the alert dialogs all return through onActivityResult,
 * which mostly restarts the screen to load fresh data.
 */
package com.lordator.kww.activity.guagua;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.adapter.GuaAdapter;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RGetGuaListRequest;
import com.lordator.kww.common.http.request.RGuaDataRequest;
import com.lordator.kww.common.http.request.RGuaDoRequest;
import com.lordator.kww.common.http.request.RGuaLingquRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.StringUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.common.widget.NoScrollGridView;
import com.lordator.kww.entity.GuaEntity;
import com.lordator.kww.entity.GuaListEntity;
import com.lordator.kww.manager.GoToManager;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.GuaItemResult;
import com.lordator.kww.result.GuaListResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 刮刮
 * 
 */

public class GuaActivity extends YdBaseActivity {
    
    /**
     * Card kind: initUI reads its title, colour, image URLs and size ratio, and getBaseData
     * overwrites it with the first record from the server. It is also what restart and the buy
     * dialog receive.
     */
    private GuaListEntity mListEntity;
    
    private NoScrollGridView mGvTip1;
    private NoScrollGridView mGvTip2;
    private GuaAdapter mTip1Adapter;
    private GuaAdapter mTip2Adapter;
    private DisplayImageOptions mDisplayImageOptions;
    
    private RelativeLayout mRlBg;
    private TextView mTvTips;
    private ImageView mIvTitle;
    private ImageView mIvTip1;
    private ImageView mIvTip2;
    private TextView mTvPrice;
    private TextView mTvCount;
    private TextView mTvCanGet;
    
    private ScrollView mScrollView;
    
    /**
     * Cleared by onKeyDown while a finger is on a cell and set again by onKeyUp; the scroll view's
     * touch listener reads it to stop scrolling during a scratch.
     */
    private boolean mCanScroll = true;
    
    /** 是否正在提交获得的结果 */
    private boolean mPostingGua;
    /** 是否全开了 */
    private boolean mOpenAll;
    
    /** 对应张刮刮卡获得的闲蛋 */
    private long mCardNum = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mListEntity = (GuaListEntity) intent.getSerializableExtra("com.lordator.kww.key_data");
        
        // Images are cached in memory and on disk, and fall back to loading_img01 when a load
        // fails.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.loading_img01)
           .build();
        
        setContentView(R.layout.activity_gua);
        
        // initUI must run before the two requests, because their callbacks write into the views
        // and adapters it creates.
        initUI();
        getBaseData();
        getNumData();
    }
    
    
    private void initUI() {
        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        findViewById(R.id.tv_buy).setOnClickListener(this);
        findViewById(R.id.tv_record).setOnClickListener(this);
        findViewById(R.id.tv_lingqu).setOnClickListener(this);
        
        mGvTip1 = (NoScrollGridView) findViewById(R.id.gv_tip1);
        mGvTip2 = (NoScrollGridView) findViewById(R.id.gv_tip2);
        mTip1Adapter = new GuaAdapter(this, mContext, mGuaListener, true);
        // Both adapters report to the same mGuaListener, which scores the two grids against each
        // other.
        mTip2Adapter = new GuaAdapter(this, mContext, mGuaListener, false);
        mGvTip1.setAdapter(mTip1Adapter);
        mGvTip2.setAdapter(mTip2Adapter);
        
        mRlBg = (RelativeLayout) findViewById(R.id.rl_bg);
        mIvTitle = (ImageView) findViewById(R.id.iv_title);
        mIvTip1 = (ImageView) findViewById(R.id.iv_tip1);
        mIvTip2 = (ImageView) findViewById(R.id.iv_tip2);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        
        ((TextView) findViewById(R.id.tv_title)).setText(mListEntity.title);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // entity has to carry a valid colour.
        mRlBg.setBackgroundColor(Color.parseColor(mListEntity.color));
        int width = SystemUtil.getScreenWidthPx(this);
        // Keeps the title image at the entity's aspect ratio across the screen width. Example: a
        // width of 1080 with width1 720 and height1 240 gives a height of 360 pixels. width1 must
        // not be 0.
        int height = (width * mListEntity.height1) / mListEntity.width1;
        SystemUtil.setViewSizePx(this, mIvTitle, width, height);
        ImageLoader.getInstance().displayImage(mListEntity.imgbg, mIvTitle, mDisplayImageOptions);
        mTip1Adapter.setCoverUrl(mListEntity.imgzd);
        mTip2Adapter.setCoverUrl(mListEntity.imgzd);
        mTip1Adapter.setBgUrl(mListEntity.imgnozd);
        mTip2Adapter.setBgUrl(mListEntity.imgnozd);
        ImageLoader.getInstance().displayImage(mListEntity.resultbg, mIvTip1, mDisplayImageOptions);
        ImageLoader.getInstance().displayImage(mListEntity.guessbg, mIvTip2, mDisplayImageOptions);
        
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mTvCanGet = (TextView) findViewById(R.id.tv_canget);
        
        mScrollView = (ScrollView) findViewById(R.id.sv_data);
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the ScrollView stays still while a cell is
                // being scratched.
                return !mCanScroll;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_left:
            finish();
            break;
        // The title-bar button opens the record screen with no card kind, while tv_record passes
        // mListEntity.type.
        case R.id.rl_right: {
            Intent intent = new Intent(mContext, GuaRecordActivity.class);
            startActivity(intent);
            break;
        }
        case R.id.tv_buy: {
            Intent intent = new Intent(mContext, DialogGuaBuyActivity.class);
            intent.putExtra("com.lordator.kww.key_data", mListEntity);
            // Request code 16424 is matched in onActivityResult, where a successful purchase
            // restarts this screen.
            startActivityForResult(intent, 16424);
            break;
        }
        case R.id.tv_record: {
            Intent intent = new Intent(mContext, GuaRecordActivity.class);
            intent.putExtra("com.lordator.kww.key_data", mListEntity.type);
            startActivity(intent);
            break;
        }
        case R.id.tv_lingqu:
            lingqu();
            break;
        default:
            break;
        }
    }
    
    private GuaAdapter.GuaListener mGuaListener = new GuaAdapter.GuaListener() {
        
        @Override
        public void onOpend(GuaEntity entity) {
            // mCardNum is rebuilt from zero on each call by adding the num of every open guess
            // cell whose guess matches an open result cell. Example: open result cells A and B,
            // with open guess cells A(10), C(5) and B(20), give 30, and the A and B guess cells
            // are marked zhong.
            mCardNum = 0;
            for (GuaEntity t1 : mTip1Adapter.getDatas()) {
                if (t1.opend) {
                    for (GuaEntity t2 : mTip2Adapter.getDatas()) {
                        if (t2.opend && t2.guess.equals(t1.guess)) {
                            t2.zhong = true;
                            mCardNum += t2.num;
                        }
                    }
                }
            }
            // Both grids are refreshed so cells newly marked zhong are redrawn.
            mTip1Adapter.notifyDataSetChanged();
            mTip2Adapter.notifyDataSetChanged();
            
            int count = 0;
            for (GuaEntity t : mTip1Adapter.getDatas()) {
                if (t.opend) {
                    count ++;
                }
            }
            for (GuaEntity t : mTip2Adapter.getDatas()) {
                if (t.opend) {
                    count ++;
                }
            }
            
            // The card counts as fully opened only when every cell in both grids is open; e.g.
            // with a 1-cell result grid and a 6-cell guess grid, all 7 must be open before the
            // result is posted.
            if (count >= (mTip1Adapter.getCount() + mTip2Adapter.getCount())) {
                mOpenAll = true;
                doGua();
            }
        }

        @Override
        public void onKeyDown() {
            // A finger went down on a cell; scrolling stays blocked until onKeyUp.
            mCanScroll = false;
        }

        @Override
        public void onKeyUp() {
            mCanScroll = true;
        }

        @Override
        public void onNoCard() {
            // The buy button of this alert carries code 20484, which onActivityResult turns into a
            // click on tv_buy.
            GoToManager.toAlert2Btns(GuaActivity.this, "提示", "你还没有" + mListEntity.title + "刮刮卡，是否需要购买？", "立即购买",
                    20484, "取消", RESULT_CANCELED);
        }
    };
    
    /**
     * 获得刮刮卡基础信息
     */
    private void getBaseData() {
        RGetGuaListRequest request = new RGetGuaListRequest(mListEntity.type);
        HttpUtil.post(request, new YdAsyncHttpResponseHandler(
                mContext, GuaListResult.class) {

            @Override
            public void onASuccess(BaseResult bresult) {
                GuaListResult result = (GuaListResult) bresult;
                // Only the first record is used; a missing or empty list keeps the intent's entity
                // and shows a failure toast.
                if (result == null || result.Records == null || result.Records.size() <= 0) {
                    MiscUtil.toastShortShow(mContext, "操作失败");
                } else {
                    // Replacing mListEntity means later requests, restart and the buy dialog all
                    // use the server's price, balance and type.
                    mListEntity = result.Records.get(0);
                    mTvPrice.setText(mListEntity.price + "");
                    mTvCount.setText(mListEntity.remainnum + "");
                    mTvCanGet.setText(StringUtil.splitNumber(mListEntity.noget) + "闲蛋");
                    mTvTips.setText(mListEntity.tips);
                }
            }
        });
    }
    
    /**
     * 获得刮刮卡本期数据
     */
    private void getNumData() {
        // Only this request shows the loading dialog; getBaseData updates its views without one.
        showLoadingDialog(mContext);
        RGuaDataRequest request = new RGuaDataRequest(mListEntity.type);
        HttpUtil.post(request, new YdAsyncHttpResponseHandler(
                mContext, GuaItemResult.class) {

            @Override
            public void onASuccess(BaseResult bresult) {
                GuaItemResult result = (GuaItemResult) bresult;
                if (result == null || result.Message == null) {
                    MiscUtil.toastShortShow(mContext, "操作失败");
                } else {
                    if (result.Message.toLowerCase().equals("ok")) {
                        // An ok reply where either list is empty is handled the same as having no
                        // card.
                        if (result.Records.size() <= 0 || result.QiResult.size() <= 0) {
                            onNoCard();
                        } else {
                            // QiResult fills the result grid and Records fills the guess grid; the
                            // scoring in onOpend compares their guess fields.
                            mTip1Adapter.setData(result.QiResult);
                            mTip2Adapter.setData(result.Records);
                        }
                    } else if (result.Message.toLowerCase().equals("no")) {
                        // A no reply means the user holds no card of this kind.
                        onNoCard();
                    } else {
                        MiscUtil.toastShortShow(mContext, result.Message);
                    }
                }
            }

            @Override
            public void onAFinish() {
                dismissProgressDialog();
            }
        });
    }
    
    /**
     * Fills the grids with one blank result cell and six blank guess cells so the card layout
     * still shows. This is separate from mGuaListener.onNoCard, which offers the purchase alert.
     */
    private void onNoCard() {
        List<GuaEntity> entities = new ArrayList<GuaEntity>();
        for (int i = 0; i < 1; i ++) {
            GuaEntity entity = new GuaEntity();
            entities.add(entity);
        }
        mTip1Adapter.setData(entities);
        
        entities = new ArrayList<GuaEntity>();
        for (int i = 0; i < 6; i ++) {
            GuaEntity entity = new GuaEntity();
            entities.add(entity);
        }
        mTip2Adapter.setData(entities);
    }
    
    /**
     * 全开了刮刮，提交结果
     */
    private void doGua() {
        // mPostingGua blocks a second submission while one is in flight; onAFinish clears it
        // again.
        if (!mPostingGua) {
            mPostingGua = true;
            showLoadingDialog(mContext);
            // Only the first guess cell's qi is sent as the round number.
            int qi = mTip2Adapter.getDatas().get(0).qi;
            RGuaDoRequest request = new RGuaDoRequest(qi);
            HttpUtil.post(request, new YdAsyncHttpResponseHandler(
                    mContext, BaseResult.class) {

                @Override
                public void onASuccess(BaseResult bresult) {
                    if (bresult == null || bresult.Message == null) {
                        MiscUtil.toastShortShow(mContext, "操作失败");
                    } else if (bresult.Message.toLowerCase().equals("ok")) {
                        // mCardNum holds the total from the last onOpend. The button code 20483
                        // makes onActivityResult restart the screen for a fresh card.
                        GoToManager.toAlert1Btns(GuaActivity.this, "提示", "本张卡共获得 " + StringUtil.splitNumber(mCardNum) + " 闲蛋",
                                "我知道了", 20483);
                    } else {
                        MiscUtil.toastShortShow(mContext, bresult.Message);
                    }
                }

                @Override
                public void onAFinish() {
                    dismissProgressDialog();
                    mPostingGua = false;
                }
            });
        }
    }
    
    /**
     * 领取奖励
     */
    private void lingqu() {
        showLoadingDialog(mContext);
        RGuaLingquRequest request = new RGuaLingquRequest(mListEntity.type);
        HttpUtil.post(request, new YdAsyncHttpResponseHandler(
                mContext, BaseResult.class) {

            @Override
            public void onASuccess(BaseResult bresult) {
                if (bresult == null || bresult.Message == null) {
                    MiscUtil.toastShortShow(mContext, "操作失败");
                } else {
                    if (bresult.Message.toLowerCase().equals("ok")) {
                        // Code 20485 makes onActivityResult restart the screen so the updated
                        // counts are loaded.
                        GoToManager.toAlert1Btns(GuaActivity.this, "提示", "领取成功", "我知道了", 20485);
                    } else {
                        MiscUtil.toastShortShow(mContext, bresult.Message);
                    }
                }
            }

            @Override
            public void onAFinish() {
                dismissProgressDialog();
            }
        });
    }
    
    /**
     * 数据重新请求一次，即初始化一次刮刮卡
     */
    private void restart() {
        // Finishes this screen and opens a fresh copy with the current mListEntity, so onCreate
        // loads base and round data again from the server.
        finish();
        Intent intent = new Intent(mContext, GuaActivity.class);
        intent.putExtra("com.lordator.kww.key_data", mListEntity);
        startActivity(intent);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled purchase or alert does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 16424:
                restart();
                break;
            case 16407:
                // the alert dialog returns the code of the pressed button
                int type = data.getIntExtra("com.lordator.kww.key_data", 0);
                // 20483 (after a card is scored) and 20485 (after collecting) both restart the
                // screen; 20484 from the no-card alert opens the buy dialog.
                if (type == 20483) {
                    restart();
                } else if (type == 20484) {
                    // performClick goes through onClick, so the buy dialog gets the same entity
                    // extra and request code 16424 as a real tap.
                    findViewById(R.id.tv_buy).performClick();
                } else if (type == 20485) {
                    restart();
                }
                break;
            default:
                break;
            }
        }
    }
}
