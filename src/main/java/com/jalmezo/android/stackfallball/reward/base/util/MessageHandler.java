/*
 * Runs work off the main thread in two ways: a single HandlerThread that takes posted Runnables in
 * order, and a cached thread pool of GThreads for concurrent tasks. Both are created in static
 * initializers when the class first loads and are exposed as static fields. Callers post through
 * the static methods and never create instances.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageHandler {
	public static HandlerThread sWorkerThread;

	static {
		sWorkerThread = new HandlerThread("keyboard-handler");
		sWorkerThread.start();
		// getLooper blocks until the new thread has prepared its Looper, so sWorker is usable as
		// soon as class initialization ends.
		sWorker = new WorkHandler(sWorkerThread.getLooper());
	}

	/**
	 * This declaration runs after the static block above and has no initializer, so the handler
	 * assigned there is kept. Adding "= null" here would overwrite it.
	 */
	public static Handler sWorker;

	public static void cancelRunnable(Runnable runner) {
		// Removes only pending posts of this exact Runnable; one already running is not stopped.
		sWorker.removeCallbacks(runner);
	}

	public static class WorkHandler extends Handler {
		public WorkHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
		}
	}

	/**
	 * 新建一个线程池
	 */
	public static ExecutorService sThreadPools;
	static {
		// A cached pool makes a new GThread whenever no idle thread is free and lets idle threads
		// end after about a minute.
		sThreadPools = Executors.newCachedThreadPool(new GThreadFactory());
	}

	public static ExecutorService getExecutor() {
		return sThreadPools;
	}

	public static void postDelayed(Runnable runner, long delayMillis) {
		// Runs on the single worker thread, in order with other posted work, after at least
		// delayMillis.
		sWorker.postDelayed(runner, delayMillis);
	}

	public static void postRunnable(Runnable runner) {
		sWorker.post(runner);
	}

	public static void postRunnableConcurrently(Runnable runner) {
		// A Runnable posted after the pool is shut down is dropped without notice.
		if (!sThreadPools.isShutdown()) {
			sThreadPools.execute(runner);
		}
	}

}
