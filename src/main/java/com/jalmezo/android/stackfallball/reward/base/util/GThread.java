/*
 * Thread subclass that gives every thread a numbered name and maximum priority, and tracks how
 * many were created and how many are running. run wraps the Runnable's work so the counters and
 * the warning-level log lines bracket it even when it throws.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 自定义线程，线程名以 ScreenThread 开头
 */
public class GThread extends Thread {

    public static final String TAG = "ScreenThread";
    public static final boolean DEBUG = false;
    public static final String DEFAULT_THREAD_NAME = "ScreenThread";
    /**
     * Incremented once per construction, never decremented, and supplies the number suffix in
     * thread names.
     */
    public static final AtomicInteger CREATED = new AtomicInteger();
    /**
     * Counts threads currently inside run.
     */
    public static final AtomicInteger ALIVE = new AtomicInteger();

    public GThread(Runnable r) {
        this(r, DEFAULT_THREAD_NAME);
    }

    public GThread(Runnable r, String threadName) {
        // The default name plus the global count, so the third GThread built is named
        // "ScreenThread-3".
        super(r, threadName + "-" + CREATED.incrementAndGet());
        setPriority(Thread.MAX_PRIORITY);
    }


    @Override
    public void run() {
        LogUtil.w(TAG, "Created " + getName());
        try {
            // Incremented inside try and decremented in finally, so an exception from the Runnable
            // still leaves the count correct.
            ALIVE.incrementAndGet();
            super.run();
        } finally {
            ALIVE.decrementAndGet();
            LogUtil.w(TAG, "Exiting " + getName());
        }

    }

}
