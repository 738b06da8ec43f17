/*
 * Single no-argument callback, finish, with no result data passed back.
 */
package com.jalmezo.android.stackfallball.reward.base.listener;

/**
 * Module: 加载对话框关闭监听
 */
public interface LoadingDialogListener {

    void finish();
}
