/*
 * Callback pair, each given an int position: onBtnClick and onBtnNoEnough.
 */
package com.jalmezo.android.stackfallball.reward.base.listener;

public interface BtnClickListener {

    void onBtnClick(int position);

    void onBtnNoEnough(int position);
}
