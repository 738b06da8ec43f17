/*
 * A Handler that records whether a message with what == MESSENGER_INITED has arrived.
 * getCurrentMoney returns only that flag. The flag is written on the handler's looper thread,
 * which is the caller's looper for the no-argument constructor or the given looper otherwise.
 */
package com.jalmezo.android.stackfallball.reward.base.unity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class MessengerHandler extends Handler {
    public static final int MESSENGER_INITED = 0;
    public static final int GET_CURRENT_MONEY_RESULT = 1;
    public boolean isMessengerInited = false;
    public MessengerHandler(){
    }
    public Gson gson = new Gson();
    public boolean getCurrentMoney(){
        return isMessengerInited;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only MESSENGER_INITED changes state. Every other code, including
        // GET_CURRENT_MONEY_RESULT, is ignored.
        switch (msg.what) {
            case MESSENGER_INITED:
                isMessengerInited = true;
                break;
        }
    }

    public MessengerHandler(Looper looper) {
        super(looper);
    }
}
