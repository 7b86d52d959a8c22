/*
 * Deletes the variable named by the first param from the host's variable map; extra params are
 * ignored and an empty list fails.
 */
package com.sellevo.dr.action;

import java.util.ArrayList;
import java.util.Map;

/**
 * 删除指定变量
 */
public final class RemoveVarAction extends Action {
    @Override
    public boolean execute(ArrayList<Object> params, ScriptRunner runner,
                           Map<String, String> executionState) {
        if (params.size() > 0) {
            String var_name = params.get(0).toString();

            if (var_name != null) {
                runner.getHost().getVariables().remove(var_name);
            }
            return true;
        } else {
            return false;
        }
    }
}
