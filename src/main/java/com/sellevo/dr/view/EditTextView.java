/*
 * Single-line text input for the view framework that reports edits back through its own setValue.
 * The constructor attaches TextChangeWatcher and EditorActionHandler; these copy typed text into
 * setValue and into the loader's variables, and they restart scripts from the actions map.
 * setConfig turns a ViewConfig into hint, input type, gravity, text size and colour, font flags
 * and padding. setValue rewrites the text only when the value changes, and it leaves the cursor at
 * the end.
 */
package com.sellevo.dr.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;

import com.sellevo.dr.action.ScriptRunner;
import com.sellevo.dr.adstate.FrameBounds;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.view.assist.Align;
import com.sellevo.dr.view.assist.FontStyle;
import com.sellevo.dr.view.assist.ViewConfig;
import com.sellevo.dr.viewloader.ViewBinder;

import java.util.Map;

public final class EditTextView extends EditText implements ViewElement {

    public EditTextView(Context context) {
        super(context);

        // The watcher sees every change, including those made by setText in setValue; setValue's
        // equality check is what stops that from looping.
        this.addTextChangedListener(new TextChangeWatcher(this, this));
        this.setOnEditorActionListener(new EditorActionHandler(this));
    }

    private FrameBounds style  = new FrameBounds();
    private Map         params = null;
    private ViewBinder  loader = null;
    private Object      data   = null;
    private ViewConfig  options = null;
    private String      key     = null;

    @Override
    public final void runLoadScript() {

        if (params != null) {
            ScriptRunner loadRun = (ScriptRunner) params.get("loadscript");

            if (loadRun != null) {
                loadRun.restart();
            }
        }
    }

    @Override
    public final void setDataSource(ViewBinder dataSource) {
        this.loader = dataSource;
    }

    @Override
    public final void setBounds(FrameBounds style) {
        this.style = style;
        StringUtil2.applyBounds(this, style);

    }

    @Override
    public final void setConfig(ViewConfig options) {
        // A null config is ignored here, and an equal config is skipped, so repeated binding does
        // not reset the text attributes.
        if (options != null && (this.options == null
                || !this.options.equals(options))) {
            this.options = options;
            this.setHint(options.getHint());
            this.setSingleLine(true);
            this.setInputType(options.getInputType());
            // Anything other than left or center alignment, including a null align, falls through
            // to right alignment.
            if (this.options.getAlign() == Align.DRAlignLeft) {
                this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else if (this.options.getAlign() == Align.DRAlignCenter) {
                this.setGravity(Gravity.CENTER);
            } else {
                this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            this.setTextSize(this.options.getTextSize());
            this.setTextColor((int) this.options.getTextColor());
            // Flags are tested by bit mask and only ever switched on. A style turned on by an
            // earlier config stays on the paint even when a later config no longer has that flag.
            if (this.options.getFontStyle() != null) {
                if ((this.options.getFontStyle().getFlags() & FontStyle.DRFontUnderLine.getMask()) > 0) {
                    this.getPaint().setUnderlineText(true);
                }
                if ((this.options.getFontStyle().getFlags() & FontStyle.DRFontDELETE.getMask()) > 0) {
                    this.getPaint().setStrikeThruText(true);
                }
                if ((this.options.getFontStyle().getFlags() & FontStyle.DRFontBold.getMask()) > 0) {
                    this.getPaint().setFakeBoldText(true);
                }
            }

            // Padding is set after applyConfig, so the config's padding takes precedence over any
            // padding applyConfig sets.
            StringUtil2.applyConfig(this, options);

            this.setPadding((int) this.options.getPadding().left, (int) this.options.getPadding()
                    .top, (int) this.options.getPadding().right, (int) this.options.getPadding().bottom);

        }

    }

    @Override
    public final void setValue(Object data) {
        // When the watcher calls setValue("ab"), data becomes "ab" before setText runs. The nested
        // watcher call then passes "ab" again, finds it equal, and returns. A null value always
        // passes the check and clears the text to "".
        if (this.data == null || data == null || !this.data.equals(data)) {
            this.data = data;
            String text = this.data == null ? "" : this.data.toString();
            this.setText(text);

            // Moves the cursor to the end, so replacing the text does not leave the caret at
            // position 0.
            this.setSelection(text.length());
        }

    }

    @Override
    public final void setName(String name) {
        this.key = name;
    }

    @Override
    public final void setActions(Map actions) {
        this.params = actions;
    }

    @Override
    public final Object getValue() {
        return data;
    }

    /**
     * Only resets the view; unlike the image views, it does not reapply the stored value.
     */
    @Override
    public final void refresh() {
        StringUtil2.resetView(this);
    }

    @Override
    public final ViewConfig getConfig() {
        return options;
    }

    @Override
    public final String getName() {
        return key;
    }

    @Override
    public final ViewBinder getDataSource() {
        return loader;
    }

    @Override
    public final Map getActions() {
        return params;
    }

    @Override
    public final FrameBounds getBounds() {
        return style;
    }

}
