/*
 * Fixed pool of image worker threads under a ThreadGroup named by its pool id. execute hands each
 * task to the next worker in turn. It can be held back by waitPool until notifyPool, and it
 * refuses work once closePool has run.
 */
package com.lordator.kww.manager.image;

import android.content.Context;

import com.lordator.kww.manager.image.YdBaseSDAsyncTask.OnNotifyBitmapCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class YdImageThread extends ThreadGroup {
    
    private List<Thread> mThreadArray;

    /**
     * Index of the worker that gets the next task, kept between 0 and size - 1.
     */
    private int mExcuteIndex;

    private boolean isClosed = false;

    /**
     * Set by waitPool and cleared by notifyPool; while it is set, execute blocks.
     */
    private boolean wait = false;
    
    public YdImageThread(Context context, int threadPoolId, int size,
            OnNotifyBitmapCompleteListener onNotifyBitmapCompleteListener) {
        super(threadPoolId + "");
        setDaemon(true);
        mThreadArray = new ArrayList<Thread>();
        int s = size;
        // All workers start at once and block until their queue gets a task; size must be
        // positive, or findExcuteThread fails because there is no worker.
        for (int i = 0; i < s; i++) {
            YdBaseSDAsyncTask thread = new YdBaseSDAsyncTask(context,
                    onNotifyBitmapCompleteListener);
            thread.start();
            mThreadArray.add(thread);
        }
    }
    
    public boolean isWait() {
        return wait;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }

    public synchronized void execute(YdImageTask ydImageTask) {
        if (isClosed) {
            throw new IllegalStateException();
        }
        if (ydImageTask != null) {
            // Loops on wait so that a wake-up only proceeds once notifyPool has cleared the flag;
            // the calling thread stays blocked until then.
            while (wait) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            boolean isContain = isContain(ydImageTask);
            if (!isContain) {
                Thread thread = findExcuteThread();
                if (thread instanceof YdBaseSDAsyncTask) {
                    ((YdBaseSDAsyncTask) thread).excuteTask(ydImageTask);
                }
                notify();
            }
        }
    }
    
    /**
     * Round robin: with 10 workers and the index at 9, worker 9 gets the task and the index wraps
     * to 0.
     */
    private Thread findExcuteThread() {
        Thread t = null;
        t = mThreadArray.get(mExcuteIndex);
        mExcuteIndex++;
        mExcuteIndex %= mThreadArray.size();
        return t;
    }
    
    public boolean isContain(YdImageTask ydImageTask) {
        boolean isAvailable = false;
        for (Thread t : mThreadArray) {
            if (!(t instanceof YdBaseSDAsyncTask)) {
                continue;
            }
            isAvailable = ((YdBaseSDAsyncTask)t).isContain(ydImageTask);
            if (isAvailable) {
                break;
            }
        }
        return isAvailable;
    }
    
    public synchronized void clear() {
        for (Thread t : mThreadArray) {
            if (!(t instanceof YdBaseSDAsyncTask)) {
                continue;
            }
            ((YdBaseSDAsyncTask)t).clear();
        }
    }

    public synchronized void closePool() {
        if (!isClosed) {
            // waitFinish sets isClosed, wakes callers blocked in execute and interrupts the
            // threads in this group; each worker in the list is then interrupted, and through its
            // interrupt override that also marks it cancelled.
            waitFinish();
            isClosed = true;
            this.interrupt();
            for (Thread t : mThreadArray) {
                if (!t.isInterrupted()) {
                    t.interrupt();
                }
            }
        }
    }

    public synchronized void waitPool() {
        wait = true;
    }

    public synchronized void notifyPool() {
        wait = false;
        // 唤醒在 execute 中等待的线程
        notifyAll();
    }

    private void waitFinish() {
        synchronized (this) {
            isClosed = true;
            notifyAll();
        }
        Thread[] threads = new Thread[this.activeCount()];
        int count = this.enumerate(threads);
        for (int i = 0; i < count; i++) {
            if (!threads[i].isInterrupted()) {
                threads[i].interrupt();
            }
        }
    }
}
