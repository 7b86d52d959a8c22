/*
 * Worker thread that takes image tasks from its own queue, decodes each file from its cache path
 * and reports either the bitmap or the miss to a listener. Producers call excuteTask, which queues
 * the task and wakes the worker; the worker blocks in poll while the queue is empty. The listener
 * runs on this worker thread. The loop ends once the thread is interrupted, and the run then
 * finishes as cancelled.
 */
package com.lordator.kww.manager.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordator.kww.common.util.BitmapUtil;
import com.lordator.kww.common.util.LogUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 异步加载图片文件
 */
public class YdBaseSDAsyncTask extends YdBaseAsyncTask {
    
    private OnNotifyBitmapCompleteListener mOnNotifyBitmapCompleteListener;
    
    /** 任务队列 */
    private Queue<YdImageTask> mSDTaskQueue = new LinkedList<YdImageTask>();
    
    public YdBaseSDAsyncTask(Context context, 
            OnNotifyBitmapCompleteListener onNotifyBitmapCompleteListener) {
        this.mContext = context;
        this.mOnNotifyBitmapCompleteListener = onNotifyBitmapCompleteListener;
    }

    @Override
    protected void taskExecuteCode() {
        // Each pass takes one task; a poll on an empty queue returns null after it wakes, so the
        // loop checks the interrupt flag again and polls again.
        while (!Thread.currentThread().isInterrupted()) {
            YdImageTask ydImage = poll();
            if (ydImage != null) {
                Bitmap bm = BitmapUtil.decodeImageFile(ydImage.getFullPath(mContext), 960, 960);
                if (bm != null && !bm.isRecycled()) {
                    LogUtils.d("cached image", ydImage.getUrl() + " // "
                            + ydImage.getFullPath(mContext));
                    // The decoded bitmap is scaled for the task before it is stored on the task
                    // and reported.
                    bm = BitmapUtil.scaleToFitScreen(bm, ydImage);
                    ydImage.setBitmap(bm);
                    if (mOnNotifyBitmapCompleteListener != null) {
                        mOnNotifyBitmapCompleteListener
                                .onNotifyBitmapComplete(ydImage);
                    }
                } else {
                    if (mOnNotifyBitmapCompleteListener != null && ydImage != null) {
                        mOnNotifyBitmapCompleteListener.onNotifyBitmapNull(ydImage);
                    }
                }
            } else {
                if (mOnNotifyBitmapCompleteListener != null && ydImage != null) {
                    mOnNotifyBitmapCompleteListener.onNotifyBitmapNull(ydImage);
                }
            }
        }
    }
    
    private synchronized boolean offer(YdImageTask ydImage) {
        return this.mSDTaskQueue.offer(ydImage);
    }
    
    /**
     * Waits on this worker's own monitor, which excuteTask notifies. Catching the exception clears
     * the interrupt flag, so it is set again here to stop the loop above; because the current
     * thread is this worker, the overridden interrupt also marks it cancelled.
     */
    private synchronized YdImageTask poll() {
        YdImageTask ydImage = this.mSDTaskQueue.poll();
        if (ydImage == null) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
        return ydImage;
    }
    
    private synchronized boolean isEmpty() {
        return this.mSDTaskQueue.size() <= 0;
    }
    
    public synchronized int size() {
        return this.mSDTaskQueue.size();
    }
    
    public synchronized boolean isContain(YdImageTask ydImageTask) {
        Queue<YdImageTask> sdTaskQueue = this.mSDTaskQueue;
        sdTaskQueue.iterator();
        return false;
    }
    
    public synchronized void clear() {
        this.mSDTaskQueue.clear();
    }
    
    public synchronized void remove(String url) {
        Queue<YdImageTask> sdTaskQueue = this.mSDTaskQueue;
        sdTaskQueue.iterator();
        YdImageTask ydImage = null;
        if (ydImage != null) {
            this.mSDTaskQueue.remove(ydImage);
            LogUtils.e("sd file task", "remove image task --> " + url);
        }
    }
    
    /**
     * Holds the same monitor as poll, so the offer and the wake-up cannot fall between a poll's
     * empty check and its wait.
     */
    public synchronized void excuteTask(YdImageTask ydImageTask) {
        offer(ydImageTask);
        if(!isEmpty()) {
            notifyAll();
        }
    }
    
    public interface OnNotifyBitmapCompleteListener {
    	public void onNotifyBitmapComplete(YdImageTask ydImageTask);
        public void onNotifyBitmapNull(YdImageTask ydImageTask);
    }
}
