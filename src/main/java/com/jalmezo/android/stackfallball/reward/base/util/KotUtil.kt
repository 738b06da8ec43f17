/*
 * Top-level helpers that hand a lambda to one of three runners: a new max-priority thread, the
 * app's main handler, or the MessageHandler background queue. The log helpers forward unchanged to
 * LogUtil.
 */
package com.jalmezo.android.stackfallball.reward.base.util

import com.jalmezo.android.stackfallball.reward.StackBallApp

/**
 * Starts a fresh thread for each call. A Throwable thrown while creating or starting it is printed
 * and swallowed; errors inside block happen on the new thread.
 */
fun newThreadNow(block: () -> Unit) {
    try {
        Thread(block).apply {
            priority = Thread.MAX_PRIORITY
        }.start()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun uiDelayed(delayMillis: Long, block: () -> Unit) {
    StackBallApp.mainHandler.postDelayed(block, delayMillis)
}


fun uiPost(block: () -> Unit) {
    StackBallApp.mainHandler.post(block)
}


fun backgroundDelayed(delayMillis: Long, block: () -> Unit) {
    MessageHandler.postDelayed(block, delayMillis)
}

fun backgroundPost(block: () -> Unit) {
    MessageHandler.postRunnable(block)
}


fun multiThreadPost(block: () -> Unit) {
    MessageHandler.postRunnableConcurrently(block)
}

/**
 * Takes two hops: the delay is counted on the MessageHandler queue, and only then is block passed
 * to postRunnableConcurrently.
 */
fun multiThreadDelayed(delayMillis: Long, block: () -> Unit) {
    MessageHandler.postDelayed({
        MessageHandler.postRunnableConcurrently(block)
    }, delayMillis)
}

fun logD(tag: String?, msg: String?) {
    LogUtil.d(tag, msg)
}

fun logI(tag: String?, msg: String?) {
    LogUtil.i(tag, msg)
}

fun logW(tag: String?, msg: String?) {
    LogUtil.w(tag, msg)
}


fun logE(tag: String?, msg: String?) {
    LogUtil.e(tag, msg)
}
