/*
 * Placeholder action that changes nothing and always reports success, so the script just moves on.
 */
package com.sellevo.dr.action;

import java.util.ArrayList;
import java.util.Map;

/**
 * 空载占位执行,什么都不做
 */
public final class IdleAction extends Action {
    @Override
    public boolean execute(ArrayList<Object> params, ScriptRunner runner,
                           Map<String, String> executionState) {
        return true;
    }
}
