/*
 * Adds one to each named host variable and stores the result back as a string.
 */
package com.sellevo.dr.action;

import java.util.ArrayList;
import java.util.Map;

/**
 * 递增变量值
 */
public final class IncrementAction extends Action {
    @Override
    public boolean execute(ArrayList<Object> params, ScriptRunner runner,
                           Map<String, String> executionState) {
        if (params.size() <= 0) {
            return false;
        } else {
            for (Object p : params) {
                String key = p.toString();

                Object value = runner.getHost().getVariables().get(key);
                if (value != null) {
                    // Variables that are missing are skipped; present ones are parsed as integers,
                    // so "5" becomes "6", and a non-integer value throws NumberFormatException.
                    int intValue = Integer.parseInt(value.toString());
                    runner.getHost().getVariables().put(key, "" + (intValue + 1));
                }
            }
            return true;
        }
    }
}
