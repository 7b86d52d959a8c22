/*
 * Compares two interpolated expressions and makes the runner jump to one of two labels, depending
 * on whether the comparison holds.
 */
package com.sellevo.dr.action;

import java.util.ArrayList;
import java.util.Map;

/**
 * 条件跳转
 */
public final class ConditionAction extends Action {
    /**
     * The host resolves each expression against the runner's view, so comparisons work on the
     * resolved values, not on the raw parameter text.
     */
    private static Object resolveValue(String expr, ScriptRunner sr) {
        return sr.host.interpolate(expr, sr.view);
    }

    @Override
    public boolean execute(ArrayList<Object> params, ScriptRunner runner,
                           Map<String, String> executionState) {
        boolean match = false;

        // Exactly five params are required, in this order: left expression, operator, right
        // expression, label to use when true, label to use when false.
        if (params == null || params.size() != 5) {
            return false;
        }

        // 待比较的左边表达式
        String var1 = params.get(0).toString();

        // 比较操作符
        String op = params.get(1).toString();

        // 待比较的右表达式
        String var2 = params.get(2).toString();

        // 如果满足条件则跳到这个标号去执行
        String tlabel = params.get(3).toString();

        // 如果不满足条件则跳到这个标号去执行
        String flabel = params.get(4).toString();

        Object o1 = resolveValue(var1, runner);
        Object o2 = resolveValue(var2, runner);

        if (op.equals("==")) {
            // Equality uses equals on the resolved objects, so "1" and "1.0" differ here, while
            // the numeric operators below treat them as equal.
            match = (o1 != null && o2 != null && o1.equals(o2));
        } else if (op.equals("!=")) {
            match = (o1 != null && o2 != null && !o1.equals(o2));
        } else if (op.equals("<=")) {
            // The ordering operators parse both sides as floats, so "9" <= "10" holds numerically;
            // a non-numeric side throws NumberFormatException. A null side makes every operator
            // false.
            match = (o1 != null && o2 != null && Float.parseFloat(o1.toString()) <= Float
                    .parseFloat(o2.toString()));
        } else if (op.equals(">=")) {
            match = (o1 != null && o2 != null && Float.parseFloat(o1.toString()) >= Float
                    .parseFloat(o2.toString()));
        } else if (op.equals(">")) {
            match = (o1 != null && o2 != null && Float.parseFloat(o1.toString()) > Float
                    .parseFloat(o2.toString()));
        } else if (op.equals("<")) {
            match = (o1 != null && o2 != null && Float.parseFloat(o1.toString()) < Float
                    .parseFloat(o2.toString()));
        } else if (op.equals("true")) {
            // The "true" operator only tests that the left side resolved to non-null and ignores
            // the right side; an unknown operator leaves match false.
            match = (o1 != null);
        }

        // Whatever the result, one of the two labels is requested, so the outcome decides where
        // the script continues.
        if (match) {
            runner.jumpToLabel(tlabel);
        } else {
            runner.jumpToLabel(flabel);
        }

        return true;
    }
}
