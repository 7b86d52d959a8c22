/*
 * Base worker thread that runs taskExecuteCode between start, completion and cancel hooks, and
 * records its state in mStatus.
 */
package com.lordator.kww.manager.image;

import android.content.Context;

/**
 * 异步任务基类
 */
public abstract class YdBaseAsyncTask extends Thread {

    public static final int ERROR_NONE = 0;
    public static final int ERROR_UNAVAILABLE_NETWORK = 1;
    public static final int ERROR_SERVICE_EXCEPTION = 2;
    public static final int ERROR_SERVICE_ERROR = 3;
    public static final int ERROR_SERVICE_DATA_ERROR = 4;

    public Context mContext;
    protected boolean mIsCancelled = false;
    protected String mIdentifier = null;
    protected int mErrorId = 0;
    protected String mErrorMessage = "";
    protected volatile Status mStatus = Status.PENDING;

    public enum Status {
        // 任务等待
        PENDING,
        // 任务执行
        RUNNING,
        // 任务完成
        FINISHED,
        // 任务取消
        CANCELLED
    }

    /**
     * 取消任务
     */
    public void cancel() {
        // Calls Thread.interrupt directly, because the overridden interrupt below routes back
        // here.
        super.interrupt();
        mIsCancelled = true;
    }

    @Override
    public void interrupt() {
        // Any interrupt, including a thread interrupting itself, also sets the cancel flag.
        cancel();
    }

    /**
     * 执行任务代码
     */
    abstract protected void taskExecuteCode();

    /**
     * 实现任务执行代码
     */
    public void run() {
        mStatus = Status.RUNNING;
        
        if (!mIsCancelled) {
            onTaskStarted();
        }
        if (!mIsCancelled) {
            taskExecuteCode();
        }

        // A cancel during taskExecuteCode still ends up here, so each run ends as either CANCELLED
        // or FINISHED and calls the matching hook.
        if (mIsCancelled) {
            mStatus = Status.CANCELLED;
            onTaskCancelled();
        } else {
            mStatus = Status.FINISHED;
            onTaskCompleted();
        }
    }

    protected void onTaskStarted() {
    }

    protected void onTaskCompleted() {
    }

    protected void onTaskCancelled() {
    }

    protected void onPostProgress() {
    }
}
