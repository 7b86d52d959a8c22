package com.garnetec.install.tracker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolHolder {
    private static ExecutorService executor;
    
    static {
        ThreadPoolHolder.executor = null;
    }
    
    public static synchronized ExecutorService getExecutor() {
        if (ThreadPoolHolder.executor == null) {
            ThreadPoolHolder.executor = Executors.newCachedThreadPool();
        }
        return ThreadPoolHolder.executor;
    }
}
