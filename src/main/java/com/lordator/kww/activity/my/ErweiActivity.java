/*
 * Shows the user's ID and an image whose URL comes from the server, in a centered, dialog-like
 * window. onCreate builds the image options, then initUI binds the views and getData posts an
 * ErweiRequest. On an "ok" reply, the first record's erweima URL is stored in mUrl and loaded into
 * mIvErwei by ImageLoader. Tapping tv_left hands mUrl to SystemUtil.copy, shows a toast and closes
 * the screen.
 */
package com.lordator.kww.activity.my;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordator.kww.R;
import com.lordator.kww.activity.YdBaseActivity;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.ErweiRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.common.util.SystemUtil;
import com.lordator.kww.entity.ErweiEntity;
import com.lordator.kww.result.BaseResult;
import com.lordator.kww.result.ErweiResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ErweiActivity extends YdBaseActivity {
    private ImageView mIvErwei;
    /**
     * Caches the image in memory and on disk, and uses one placeholder drawable for both the
     * loading and the failed state.
     */
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Stays null until getData's success callback sets it; this is the value tv_left copies.
     */
    private String mUrl;
    private TextView mTvId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_erwei);
        getWindow().setGravity(Gravity.CENTER);
        // Full width and content height, so the layout shows as a centered band rather than a full
        // screen.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.loading_img01).showImageOnFail(R.drawable.loading_img01).build();
        
        initUI();
        getData();
    }
    
    private void initUI(){
        mIvErwei = (ImageView) findViewById(R.id.iv_erwei);
        findViewById(R.id.tv_left).setOnClickListener(this);
        
        mTvId = (TextView) findViewById(R.id.tv_id);
        // With no user entity there is no ID to show, so the activity closes instead.
        if(mYdApplication.getUserEntity() == null){
            finish();
        }else{
            mTvId.setText("我的ID: "+ mYdApplication.getUserEntity().userid);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.tv_left:
            //复制二维码地址
            SystemUtil.copy(mUrl, mContext);
            MiscUtil.toastShortShow(mContext, "二维码已复制");
            
            finish();
            break;
        }
    }
    
    private void getData(){
        HttpUtil.post(new ErweiRequest(), new YdAsyncHttpResponseHandler(mContext, ErweiResult.class){
            @Override
            public void onASuccess(BaseResult bresult) {
                ErweiResult result = (ErweiResult) bresult;
                // Message is compared to "ok" ignoring case; a null result or message leaves the
                // placeholder image in place.
                if(result != null && result.Message != null && result.Message.toLowerCase().equals("ok")){
                    // Assumes Records holds at least one entry when the reply is "ok".
                    ErweiEntity entity = result.Records.get(0);
                    
                    mUrl = entity.erweima;
                    ImageLoader.getInstance().displayImage(mUrl, mIvErwei, mDisplayImageOptions);
                }
            }
        });
    }
}
