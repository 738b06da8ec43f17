/*
 * Tests StatisticsManager end to end against the shared test server. The first test sends events
 * and waits for the detail event. It then checks the event's fields and the device block. Next it
 * adds a user token and id to StatPrefs and checks that the next event carries them. Finally it
 * makes the server fail two stat posts and checks that one event costs three posts yet arrives
 * once. The second test points the stats base URL at a server that drops every connection and
 * checks that the event is sent exactly three times.
 */
package app.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import app.net.client.ApiClient;
import app.stat.prefs.StatPrefs;
import stubs.server.StubServer;
import support.AppTestBase;

public class StatisticsManagerTest extends AppTestBase {

    @Test
    public void statArrivesWithDeviceInfoAndHttpErrorsAreRetriedByTheInterceptor() {
        StatisticsManager.logEventWithOperation("t_net_operation", 2);
        StatisticsManager.logEvent("t_net_ad", null, "pangle", null);
        StatisticsManager.logEventDetail("t_net_detail", "t_entrance", "t_location", "t_remark");
        runUntil(() -> !statsOf("t_net_detail").isEmpty());
        StubServer.ReceivedStat got = statsOf("t_net_detail").get(0);
        assertEquals("t_entrance", got.stat.get("entrance").getAsString());
        assertEquals("t_remark", got.stat.get("remark").getAsString());
        // logEventDetail reports operation type 1 and leaves out the ad network.
        assertEquals(1, got.stat.get("operation_type").getAsInt());
        assertNull(got.stat.get("ad_network"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), got.device.get("package_name").getAsString());

        // A sign-in after the first stat: the next stat carries the user.
        StatPrefs.getInstance().prefs.edit().putString("key_user_token", "t_token").putLong("key_user_id", 7).commit();
        StatisticsManager.logSimpleEvent("t_net_signed_in");
        runUntil(() -> !statsOf("t_net_signed_in").isEmpty());
        assertEquals("t_token", statsOf("t_net_signed_in").get(0).device.get("user_token").getAsString());
        assertEquals(7, statsOf("t_net_signed_in").get(0).device.get("user_id").getAsLong());

        // Let the start's own traffic (attribution stat included) finish, so the failures hit this stat only.
        runUntil(() -> !StatPrefs.getInstance().getString("shot_adc", "").isEmpty()
                && ApiClient.httpClient.dispatcher().runningCallsCount() == 0);
        // The post count so far, so that only this event's posts are measured.
        int posts = server.statPosts.get();
        server.failNextStats(2);
        StatisticsManager.logEventDetail("t_net_retried", null, null, null);
        runUntil(() -> !statsOf("t_net_retried").isEmpty());
        // maxRetries 2: the first try and two retries, each failed answer closed before the next.
        assertEquals(posts + 3, server.statPosts.get());
        // Three posts were made, but only one copy of the event reached the server's stats.
        assertEquals(1, statsOf("t_net_retried").size());
    }

    @Test
    public void transportFailureIsSentAgainCountMinusOneTimes() throws IOException {
        AtomicInteger attempts = new AtomicInteger();
        HttpServer dropping = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        dropping.createContext("/", ex -> {
            if (new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).contains("t_net_resend")) {
                attempts.incrementAndGet();
            }
            // Throwing from the handler ends the exchange with no answer, so the client gets a
            // transport failure and not an HTTP error.
            throw new IOException("connection dropped without an answer");
        });
        dropping.start();
        System.setProperty("stats.base.url", "http://127.0.0.1:" + dropping.getAddress().getPort() + "/");
        // The client and manager are cleared so that they are built again after the base URL
        // property changes.
        ApiClient.retrofit = null;
        StatisticsManager.instance = null;
        try {
            StatisticsManager.logEventDetail("t_net_resend", null, null, null);
            runUntil(() -> attempts.get() >= 3);
            int[] steps = {0};
            // After the third attempt, 25 more steps give any further resend time to show; the
            // count must still be three.
            runUntil(() -> ++steps[0] > 25);
            assertEquals(3, attempts.get());
        } finally {
            dropping.stop(0);
            // Points back at the shared server and clears the client again, so later tests use it.
            System.setProperty("stats.base.url", server.getBaseUrl());
            ApiClient.retrofit = null;
        }
    }
}
