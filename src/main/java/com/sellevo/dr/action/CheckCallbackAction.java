/*
 * Checks whether the app package named by a script expression is installed, and restarts the
 * view's "pstrue" or "psfalse" script to match.
 */
package com.sellevo.dr.action;

import android.content.Context;

import com.sellevo.dr.viewloader.ViewLoader;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.view.ViewElement;

import java.util.ArrayList;
import java.util.Map;

/**
 * 检测应用是否已安装，并执行对应的pstrue或psfalse动作
 */
public final class CheckCallbackAction extends Action {
    @Override
    public boolean execute(ArrayList<Object> params, ScriptRunner runner,
                           Map<String, String> executionState) {
        if (params != null && params.size() > 0) {
            // The expression is interpolated against the current view first; an empty result fails
            // the action before the package lookup.
            String identifier = runner.host.interpolate((String) params.get(0), runner.getView());

            if (StringUtil2.isEmpty(identifier)) {
                return false;
            }

            Context context = ((ViewLoader) runner.getHost()).getContext();
            boolean onlined = StringUtil2.isPackageInstalled(context, identifier);

            // Both branch scripts are optional entries in the view's action map; a missing one is
            // skipped and the action still reports success.
            Map<String, ScriptRunner> actions = ((ViewElement) runner.view).getActions();

            if (onlined) {
                ScriptRunner sr = actions.get("pstrue");
                if (sr != null) {
                    sr.restart();
                }
            } else {
                ScriptRunner sr = actions.get("psfalse");
                if (sr != null) {
                    sr.restart();
                }
            }
            return true;
        }
        return false;
    }
}
