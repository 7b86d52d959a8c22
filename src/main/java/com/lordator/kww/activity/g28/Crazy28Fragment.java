package com.lordator.kww.activity.g28;

import android.app.Activity;

import com.lordator.kww.R;
import com.lordator.kww.listner.CheckLoginListner;

/**
 * 疯狂28界面：与pc28同一界面，游戏类型2
 */
public class Crazy28Fragment extends Pc28Fragment {

    private static Crazy28Fragment chargeFragment;

    public Crazy28Fragment() {
        mGType = 2;
        mLayout = R.layout.fragment_g28_crazy28;
        mHelpId = 105;
    }

    /**
     * 获取实例
     */
    public static Crazy28Fragment getInstance(final Activity activity, CheckLoginListner checkLoginListner) {
        if (chargeFragment == null) {
            chargeFragment = new Crazy28Fragment();
        }
        chargeFragment.setCheckLoginListner(checkLoginListner);
        chargeFragment.setActivity(activity);
        return chargeFragment;
    }
}
