/*
 * Builds an alert dialog on the host's context in the holo light theme, with title and message
 * taken from the params, and shows it at once.
 */
package com.sellevo.dr.action;

import android.app.AlertDialog;
import android.content.Context;

import com.sellevo.dr.viewloader.ViewLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * 显示对话框
 */
public final class ShowDialogAction extends Action {
    @Override
    public boolean execute(ArrayList<Object> params, ScriptRunner runner,
                           Map<String, String> executionState) {
        if (null == params || params.size() <= 0) {
            return false;
        }

        ViewLoader host = ((ViewLoader) runner.getHost());
        Context context = host.getContext();

        String title = "";
        String message = "";

        // One param is taken as the message alone, and two are taken as title then message; with
        // three or more, both stay empty strings.
        if (params.size() == 1) {
            message = params.get(0).toString();
        } else if (params.size() == 2) {
            title = params.get(0).toString();
            message = params.get(1).toString();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(message);
        // The positive button has an empty label, and its listener takes no action when clicked.
        builder.setPositiveButton("", new DialogClickListener(ShowDialogAction.this));
        AlertDialog dialog = builder.create();
        dialog.show();
        return true;
    }
}
