/*
 * Single callback, returnMain, that hands the implementer one boolean, isBack.
 */
package com.jalmezo.android.stackfallball.reward.base.listener;

public interface MainReturnListener {

    void returnMain(boolean isBack);
}
