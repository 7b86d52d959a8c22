/*
 * A PopupWindow preset with the given content, size and animation, focusable and not
 * outside-touchable; unless turnBkd is false, it gets a transparent ColorDrawable(0) background,
 * which the short constructor always requests.
 */
package com.lordator.kww.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

	public BasePopupWindow(Context context, View contentView, int animationStyle, int with, int height){
		this(context, contentView, animationStyle, with, height, true);
	}

	public BasePopupWindow(Context context, View contentView, int animationStyle, int with, int height, boolean turnBkd){
		super(contentView, with, height);
		setAnimationStyle(animationStyle);
		setFocusable(true);
		setOutsideTouchable(false);
		if (turnBkd)
			setBackgroundDrawable(new ColorDrawable(0));
	}
}
