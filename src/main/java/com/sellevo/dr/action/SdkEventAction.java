/*
 * Forwards a script event name, with an optional interpolated identifier, to the host's SDK
 * delegate. "jump", "click" and "report" pass the identifier along with the root view, while
 * "noitem" and "hasitem" report data status as -1 and 0. "exit" closes the host's view; any other
 * name does nothing.
 */
package com.sellevo.dr.action;

import com.sellevo.dr.viewloader.ViewLoader;
import com.sellevo.dr.sdk.DRSdkInterface;

import java.util.ArrayList;
import java.util.Map;

/**
 * 通知SDK事件
 */
public final class SdkEventAction extends Action {
    @Override
    public boolean execute(ArrayList<Object> params, ScriptRunner runner, Map<String, String> executionState) {
        if (null == params || params.size() <= 0) {
            return false;
        }

        String event = (String) params.get(0);

        String identifier = null;
        // The identifier is only read when there are exactly two params; with three or more it
        // stays null.
        if (params.size() == 2) {
            identifier = String.valueOf(params.get(1));
        }

        if (identifier != null) {
            String toBeExpression = String.valueOf(identifier);
            // 获取identifier内容
            identifier = runner.getHost().interpolate(toBeExpression, runner.getView());
            //表达式为空则传原值
            if (identifier == null || identifier.equals("")) {
                identifier = toBeExpression;
            }
        }

        DRSdkInterface sdk = runner.getHost().getDelegate();

        // Without a delegate every event is ignored, including "exit", and the action still
        // succeeds.
        if (null != sdk) {
            if ("jump".equals(event)) {
                sdk.didJumped(((ViewLoader) runner.getHost()).getRootView(), identifier);
            } else if ("click".equals(event)) {
                sdk.didClicked(((ViewLoader) runner.getHost()).getRootView(), identifier);
            } else if ("noitem".equals(event)) {
                sdk.didDataReceived(((ViewLoader) runner.getHost()).getRootView(), -1);
            } else if ("hasitem".equals(event)) {
                sdk.didDataReceived(((ViewLoader) runner.getHost()).getRootView(), 0);
            } else if ("report".equals(event)) {
                sdk.didReported(((ViewLoader) runner.getHost()).getRootView(), identifier);
            } else if ("exit".equals(event)) {
                ((ViewLoader) runner.getHost()).closeView();
            }
        }

        return true;
    }


}
