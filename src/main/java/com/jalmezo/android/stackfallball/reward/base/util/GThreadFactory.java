/*
 * ThreadFactory that hands every pool thread to GThread, so pooled threads get the numbered
 * "ScreenThread-N" names and maximum priority.
 */
package com.jalmezo.android.stackfallball.reward.base.util;

import java.util.concurrent.ThreadFactory;

/**
 * 自定义线程池工厂
 * 定义线程名
 */
public class GThreadFactory implements ThreadFactory {
    @Override
    public GThread newThread(Runnable r) {
        return new GThread(r);
    }
}
