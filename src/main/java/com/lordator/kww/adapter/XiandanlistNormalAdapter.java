package com.lordator.kww.adapter;

import android.content.Context;

/**
 * 闲蛋明细（与玩蛋明细同样的行）
 */
public class XiandanlistNormalAdapter extends WandanListAdapter {

	public XiandanlistNormalAdapter(Context context) {
		super(context);
	}
}
