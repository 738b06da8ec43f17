/*
 * Starts the Firebase messaging service with hand-built intents and checks the lines it logs under
 * its tag. Three cases are covered: a message with data and a notification body, a message from a
 * sender alone, and a new token. Logging is switched on before each test, and the flag is cleared
 * again afterwards.
 */
package com.jalmezo.android.stackfallball.reward.base.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import support.AppTestBase;

public class MyFirebaseMessagingServiceTest extends AppTestBase {

    @Before
    public void logOn() {
        // The flag is static and stays set across tests, so logOff clears it again.
        LogUtil.sIsLogEnable = true;
        ShadowLog.clear();
    }

    @After
    public void logOff() {
        LogUtil.sIsLogEnable = false;
    }

    /**
     * Clears earlier log lines first, so the returned list holds only what this one start
     * produced, in order.
     */
    private static List<String> start(Intent intent) {
        ShadowLog.clear();
        // create() followed by one startCommand hands the intent to the service the way the system
        // would.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LKFirebaseMessagingService")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void messagesAndTokensAreLogged() {
        // Extras other than the sender and the gcm.-prefixed notification keys become the message
        // data, which is why the data logs as {level=7}.
        List<String> log = start(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender1")
                .putExtra("level", "7").putExtra("gcm.notification.body", "Come back"));
        assertEquals("From: sender1", log.get(0));
        assertTrue(log.contains("received data Message: {level=7}"));
        assertTrue(log.contains("remoteMessage getFrom: sender1"));
        // The notification body is the last line logged.
        assertEquals("Message Notification Body: Come back", log.get(log.size() - 1));

        // no data, no notification: only the sender
        log = start(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender2"));
        assertEquals(List.of("From: sender2"), log);

        log = start(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"));
        assertEquals(List.of("Refreshed token received"), log);
    }
}
