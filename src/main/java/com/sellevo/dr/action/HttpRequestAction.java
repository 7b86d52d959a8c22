/*
 * Loads a script-supplied URL through the host's data cache and stores the reply in a host
 * variable. execute interpolates the URL and reads the timeout, async and result options. It may
 * append a checksum or DES-encrypt the query, then, unless async, stops the runner before calling
 * load with itself as the callback. onResponse stores the reply, resumes the stopped runner and,
 * on a null reply, restarts the view's follow-up script; onError only restarts that follow-up. The
 * four fields carry one request's state from execute to the callbacks, so a second execute before
 * a reply overwrites them.
 */
package com.sellevo.dr.action;

import android.util.Log;

import com.sellevo.dr.http.HttpCallback;
import com.sellevo.dr.adstate.DesCipher;
import com.sellevo.dr.adstate.Logger;
import com.sellevo.dr.adstate.RequestSigner;
import com.sellevo.dr.adstate.StringUtil2;
import com.sellevo.dr.view.ViewElement;

import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * HTTP请求
 */
public final class HttpRequestAction extends Action implements HttpCallback {
    /**
     * Holds the runner that was stopped while a synchronous request is in flight; the callbacks
     * resume it or run its follow-up.
     */
    private ScriptRunner pendingAction;
    private boolean async;
    private String resultKey;
    private String responseType;

    /**
     * 执行视图上key为空字符串的后续动作
     */
    private static void runFollowUp(ScriptRunner runner) {
        // A view without this entry simply gets no follow-up.
        ScriptRunner followUp = (ScriptRunner) ((ViewElement) runner.getView()).getActions().get("");

        if (null != followUp) {
            followUp.restart();
        }
    }

    /**
     * 根据类型存储值
     *
     * @param runner  运行体
     * @param key     需要存储的key
     * @param value   需要存储的值
     * @param srvType 类型 text,json
     */
    private static void storeValue(ScriptRunner runner, String key, String value, String srvType) {
        if (StringUtil2.isEmpty(key)) {
            return;
        }

        // "text" stores the raw string, and "json" stores the normalized object only when
        // normalizing gives a non-null result; any other type, or a null value, stores nothing.
        // execute only ever sets the type to "json".
        if (srvType.equals("text") && null != value) {
            runner.getHost().getVariables().put(key, value);
        } else if (srvType.equals("json") && null != value) {
            Object jsonParsed = StringUtil2.normalize(value);
            if (null != jsonParsed) {
                runner.getHost().getVariables().put(key, jsonParsed);
            }
        }
    }

    /**
     * Request response handler.
     */
    @Override
    public void onResponse(int httpCode, String httpMessage, Object responseObject) {
        // In async mode the runner was never stopped, so the reply is dropped: nothing is stored
        // and nothing is resumed.
        if (!async) {
            storeValue(pendingAction, resultKey, (String) responseObject, responseType);

            // 唤醒挂起的Action
            pendingAction.resume();

            // A null reply still resumes the runner, and the follow-up script is restarted as
            // well.
            if (responseObject == null) {
                runFollowUp(pendingAction);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        Logger.d("DRHttpAction request failure:" + error);

        // The stopped runner is not resumed on error; only the follow-up script is restarted.
        if (pendingAction != null) {
            runFollowUp(pendingAction);
        }
    }

    @Override
    public boolean execute(ArrayList<Object> params, ScriptRunner runner,
                           Map<String, String> executionState) {
        String urlLink;
        String query = "";

        if (params == null || params.size() <= 0) {
            return false;
        }

        urlLink = (String) params.get(0);

        // 只有传进来的url是符合要求的,才可以构建request
        if (null == urlLink) {
            return false;
        }

        urlLink = runner.host.interpolate(urlLink, runner.getView());

        // Per-request state is reset on each call, so options from an earlier request do not carry
        // into this one.
        pendingAction = runner;
        async = false;
        responseType = "json";
        resultKey = null;

        // This default timeout is passed to the data cache unless a "timeout" option overrides it;
        // a non-integer option throws before the try block and escapes execute.
        int httpTimeout = 20000;

        if (null != executionState) {
            Set<String> keySet = executionState.keySet();

            for (String k : keySet) {
                String v = executionState.get(k);
                if (k.equals("timeout")) {
                    httpTimeout = Integer.parseInt(v);
                } else if (k.equals("async")) {
                    async = Boolean.parseBoolean(v);
                } else if (k.equals("cache")) {
                    // Do nothing
                } else if (k.equals("result")) {
                    resultKey = v;
                }
            }
        }

        int algo = 0;

        try {
            // The second param selects a checksum algorithm only when there are two or three
            // params; a null entry leaves algo at 0, which adds no checksum.
            if (params.size() == 2 || params.size() == 3) {
                String temp = (String) params.get(1);
                if (temp != null) {
                    algo = Integer.parseInt(temp);
                }
            }

            URL url = new URL(urlLink);
            if (algo == 1) {
                String checksum = StringUtil2.hashQuery(url.getQuery());
                urlLink += "&checksum=" + checksum;
            } else if (algo == 2) {
                String checksum = StringUtil2.signQuery(url.getQuery());
                urlLink += "&checksum=" + checksum;
            } else if (algo == 3) {
                String checksum = RequestSigner.sign(url.getQuery());
                urlLink += "&checksum=" + checksum;
            }

            // With a third param of "des", the part after the first '?' is encrypted and the URL
            // is rebuilt, so any checksum added above is encrypted along with it.
            if (params.size() == 3) {
                String flag = String.valueOf(params.get(2));
                if (StringUtil2.isEmpty(flag)) {
                    // Do nothing
                } else if (flag.equals("des")) {
                    //des加密传输
                    String[] values = urlLink.split("[?]");
                    if (values.length > 1) {
                        query = DesCipher.encrypt(values[1], StringUtil2.toDesKey(""));

                        urlLink = values[0] + "?" + query;
                    }
                }
            }

            if (!StringUtil2.isEmpty(urlLink)) {
                // The runner is stopped before load is called, so a callback that arrives during
                // load finds it already stopped and can resume it.
                if (!async) {
                    // 挂起当前脚本，等待请求返回
                    runner.stop();
                }

                runner.getHost().getDataCache().load(urlLink, 1, httpTimeout, this);
                return true;
            } else {
                return true;
            }
        } catch (Exception e) {
            // A failure raised before stop, such as a malformed URL, logs the URL and fails the
            // action, and the runner keeps running.
            Log.d("", "" + urlLink);
            return false;
        }
    }
}
