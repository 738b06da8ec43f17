/*
 * Feeds MessengerHandler three message codes and checks that only MESSENGER_INITED sets
 * isMessengerInited; the money result and the code 5 leave it false.
 */
package com.jalmezo.android.stackfallball.reward.base.unity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import org.junit.Test;

import support.AppTestBase;

public class MessengerHandlerTest extends AppTestBase {

    @Test
    public void onlyMessengerInitedSetsTheFlag() {
        MessengerHandler handler = new MessengerHandler();
        // handleMessage is called directly, so no looper has to run.
        handler.handleMessage(Message.obtain(handler, MessengerHandler.GET_CURRENT_MONEY_RESULT));
        handler.handleMessage(Message.obtain(handler, 5));
        assertFalse(handler.isMessengerInited);
        handler.handleMessage(Message.obtain(handler, MessengerHandler.MESSENGER_INITED));
        assertTrue(handler.isMessengerInited);
    }
}
