package com.sellevo.dr.action;

import android.content.Context;
import android.widget.Toast;

import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.viewloader.ViewLoader;

import java.util.ArrayList;
import java.util.Map;

public final class ToastCommand extends Action {

    @Override
    public final boolean execute(ArrayList actions, ScriptRunner runner, Map attrs) {
        if (actions == null || actions.size() <= 0) return false;
        Context context = ((ViewLoader)runner.getHost()).getContext();
        String toast = "";
        if (actions.size() == 1) toast = runner.getHost().interpolate(actions.get(0).toString(), runner.getView());
        if (StringUtil2.isEmpty((Object) toast)) return true;
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        return true;
    }

}
