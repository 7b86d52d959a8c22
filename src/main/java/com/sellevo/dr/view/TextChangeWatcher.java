/*
 * Mirrors each text change in an EditTextView into that view's value. It also stores the text
 * under "editchange" in the ViewLoader's variables and restarts the "editchange" script when one
 * is present.
 */
package com.sellevo.dr.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.sellevo.dr.action.ScriptRunner;
import com.sellevo.dr.viewloader.ViewLoader;

final class TextChangeWatcher implements TextWatcher {

    private EditTextView host;
    private EditTextView editView;

    /**
     * The second argument is the view whose value, variables and actions are updated on each
     * change.
     */
    public TextChangeWatcher(EditTextView dataviewEditText,
            EditTextView editText) {
        this.editView = editText;
    }

    @Override
    public final void afterTextChanged(Editable arg0) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    /**
     * Runs for every change, including ones made by setText inside setValue. The view's data
     * source must be a ViewLoader, or the cast throws.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        String str = s.toString();
        ((ViewElement) editView).setValue(str);
        ((ViewLoader) editView.getDataSource()).getVariables().put("editchange", str);
        if (editView.getActions() != null) {
            Object data = editView.getActions().get("editchange");
            if (data != null) {
                ScriptRunner action = (ScriptRunner) data;
                action.restart();
            }
        }
    }
}
