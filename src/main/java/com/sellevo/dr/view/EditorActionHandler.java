/*
 * Handles the keyboard's editor action on an EditTextView. It hides the soft keyboard, commits the
 * text through setValue, stores it under "edit" in the ViewLoader's variables, and restarts the
 * "edit" script when one is present.
 */
package com.sellevo.dr.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sellevo.dr.action.ScriptRunner;
import com.sellevo.dr.viewloader.ViewLoader;

final class EditorActionHandler implements TextView.OnEditorActionListener {

    private EditTextView editView;

    EditorActionHandler(EditTextView dataviewEditText) {
    }

    /**
     * Returns true whenever the view has an actions map, even one without an "edit" entry, and
     * false otherwise. v must be an EditTextView whose data source is a ViewLoader, or the casts
     * throw ClassCastException.
     */
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        ((InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                v.getWindowToken(), 0);
        EditTextView editText = (EditTextView) v;
        editText.setValue(v.getText().toString());
        ((ViewLoader) editText.getDataSource()).getVariables().put("edit", v.getText().toString());
        if (editText.getActions() != null) {
            Object data = editText.getActions().get("edit");
            if (data != null) {
                ScriptRunner action = (ScriptRunner) data;
                action.restart();
            }
            return true;
        }
        return false;
    }
}
