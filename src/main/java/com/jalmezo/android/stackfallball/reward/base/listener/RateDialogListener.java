/*
 * Single callback, finish, that hands the implementer one boolean, isRate.
 */
package com.jalmezo.android.stackfallball.reward.base.listener;

/**
 * Module: 评价对话框关闭监听
 */
public interface RateDialogListener {

    void finish(boolean isRate);
}
