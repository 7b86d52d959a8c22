/*
 * Returns true without any side effect, so the runner treats the step as done and proceeds.
 */
package com.sellevo.dr.action;

import java.util.ArrayList;
import java.util.Map;

/**
 * 不执行任何操作
 */
public final class StubAction extends Action {
    @Override
    public boolean execute(ArrayList<Object> params, ScriptRunner runner,
                           Map<String, String> executionState) {
        return true;
    }
}
