package com.jalmezo.android.stackfallball.reward.base.util;

// Task helper, handing work to the main Handler and MessageHandler's pool as KotUtil.kt does.

import com.jalmezo.android.stackfallball.reward.StackBallApp;

public class TaskManager {

    public static void execTaskOnUIThread(Runnable runnable) {
        StackBallApp.mainHandler.post(runnable);
    }

    public static void execTaskOnUIThreadDelay(Runnable runnable, long delayMillis) {
        StackBallApp.mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void execAsyncTask(Runnable runnable) {
        MessageHandler.postRunnableConcurrently(runnable);
    }

    /**
     * The delay is timed on MessageHandler's delayed queue; then the task goes to the pool.
     */
    public static void execAsynTaskDelay(final Runnable runnable, long delayMillis) {
        MessageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageHandler.postRunnableConcurrently(runnable);
            }
        }, delayMillis);
    }
}
