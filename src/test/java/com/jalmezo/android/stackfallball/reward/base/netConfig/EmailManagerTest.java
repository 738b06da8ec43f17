/*
 * Sends an email address through UnityTool to the stub server and checks the listener's answer,
 * once for an address the server accepts and once for a string it rejects. Each answer reaches the
 * listener asynchronously, so the test waits for the answer count to grow before checking it.
 */
package com.jalmezo.android.stackfallball.reward.base.netConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.jalmezo.android.stackfallball.reward.base.unity.UnityTool;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.stat.StatisticsManager;
import support.AppTestBase;

public class EmailManagerTest extends AppTestBase {

    @Test
    public void unityEmailReportsSuccessAndRefusal() {
        // Answers are recorded in arrival order, so index 0 belongs to the first call and index 1
        // to the second.
        List<String> answers = new ArrayList<>();
        EmailManager.EmailResponseListener listener = new EmailManager.EmailResponseListener() {
            @Override
            public void responseSucc() {
                answers.add("succ");
            }

            @Override
            public void responseFail() {
                answers.add("fail");
            }
        };
        // The server files an address under the device's Android id, which Robolectric leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "t-net-device");
        // Drops the cached StatisticsManager instance so that the next use builds a new one after
        // the Android id above has been set.
        StatisticsManager.instance = null;
        UnityTool.email("t.net@example.com", listener);
        runUntil(() -> answers.size() == 1);
        assertEquals("succ", answers.get(0));
        // The server filed the address under the Android id set above.
        assertEquals("t.net@example.com", server.emails.get("t-net-device"));

        // A string without the form of an address is refused by the server, and the refusal
        // reaches the listener as responseFail.
        UnityTool.email("t-net-not-an-address", listener);
        runUntil(() -> answers.size() == 2);
        assertEquals("fail", answers.get(1));
        assertTrue(server.rejectedEmails.contains("t-net-not-an-address"));
    }
}
