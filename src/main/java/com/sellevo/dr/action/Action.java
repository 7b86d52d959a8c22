package com.sellevo.dr.action;

import java.util.ArrayList;
import java.util.Map;

/**
 * 抽象的DR代码执行单元
 */
public abstract class Action {
    /**
     * 运行此Action
     *
     * @param params         Action执行参数
     * @param runner         正在执行此Action的{@link ScriptRunner}对象
     * @param executionState Action附加选项
     * @return 如果执行成功则返回true，否则返回false
     */
    public abstract boolean execute(ArrayList<Object> params, ScriptRunner runner,
                                    Map<String, String> executionState);
}
