/*
 * Click listener for the dialog's positive button; it keeps a reference to the action that created
 * it and does nothing when clicked.
 */
package com.sellevo.dr.action;

import android.content.DialogInterface;

/**
 * Dialog的点击事件
 */

final class DialogClickListener implements DialogInterface.OnClickListener {
    private ShowDialogAction owner;

    DialogClickListener(ShowDialogAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
