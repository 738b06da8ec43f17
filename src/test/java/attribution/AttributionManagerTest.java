/*
 * Tests AttributionManager against the shared test server. The server answers attribution queries
 * from its attributions map and records each device id it is asked about. The class setup removes
 * the "*" entry so that no device starts with an attribution, and restores it afterwards. One test
 * lets the queries go unanswered, then adds an attribution. It checks the shot_ prefs that are
 * stored, and that a later requestAttribution leaves lastCheckTime untouched. The other test ends
 * the checks at once and checks that the SDK path after initTracker stores an attribution.
 */
package attribution;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kochava.base.Tracker;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import app.stat.prefs.StatPrefs;
import support.AppTestBase;

public class AttributionManagerTest extends AppTestBase {

    private static JsonObject anyDevice;

    /** The service holds no attribution when the app starts; each test adds one for its device. */
    @BeforeClass
    public static void noAttributionForAnyDevice() {
        anyDevice = server.attributions.remove("*");
    }

    @AfterClass
    public static void restoreAttributions() {
        server.attributions.clear();
        server.attributions.put("*", anyDevice);
    }

    private static String pref(String key) {
        return StatPrefs.getInstance().getString(key, "");
    }

    private static int asked(String id) {
        // Counts the queries recorded for this id; toArray copies the record first, so the count
        // is taken from a snapshot.
        return Collections.frequency(Arrays.asList(server.attributionQueries.toArray()), id);
    }

    @Test
    public void requestAttributionAsksAgainUntilTheServiceHasOneThenStoresIt() {
        String id = Tracker.getDeviceId();
        // the SDK's query at start and two checks 3 s apart, all answered without attribution
        runUntil(() -> asked(id) >= 3);
        assertEquals("", pref("shot_adc"));

        // shot_adc takes the campaign name from original_request's first ad event ("Summer"), and
        // the creative id is read from the JSON inside creative_id ("cr9").
        server.attributions.put(id, JsonParser.parseString("{network:'Google Adwords',campaign:'c',campaignid:42,"
                + "site_id:'s7',creative_id:'{\"creative_id\":\"cr9\"}',install:{meta:{cpi_price:'0.35'}},"
                + "original_request:'{\"ad_events\":[{\"campaign_name\":\"Summer\"}]}'}").getAsJsonObject());
        runUntil(() -> !pref("shot_adc").isEmpty());
        assertEquals("Summer", pref("shot_adc"));
        assertEquals("Google Adwords", pref("shot_ms"));
        assertEquals("42", pref("shot_ad_campaign_id"));
        assertEquals("cr9", pref("shot_ad_creavive_id"));
        assertEquals("s7", pref("shot_ad_site_id"));
        assertEquals("0.35", pref("shot_cp"));

        // stored: a further check returns before it starts its minute
        AttributionManager.lastCheckTime = 0;
        AttributionManager.requestAttribution();
        // lastCheckTime staying 0 shows that the call returned before starting a new check.
        assertEquals(0, AttributionManager.lastCheckTime);
    }

    @Test
    public void sdkCallbackStoresTheAttribution() {
        // end the start's checks before the first one runs, as after their minute
        AttributionManager.lastCheckTime = 1;
        AttributionManager.deadlineTime = 0;
        String id = Tracker.getDeviceId();
        // Here the campaign id comes from original_request's query text (campaignid=777 gives
        // "777"), and shot_adc comes from creative.
        server.attributions.put(id, JsonParser.parseString("{network:'AppLovin - Android',campaign:'c',"
                + "creative:'Lovin',creative_id:'cr1',site_id:'site1',original_request:'a=1&campaignid=777&b=2'}")
                .getAsJsonObject());

        AttributionManager.initTracker();
        runUntil(() -> !pref("shot_adc").isEmpty());
        assertEquals("Lovin", pref("shot_adc"));
        assertEquals("AppLovin - Android", pref("shot_ms"));
        assertEquals("777", pref("shot_ad_campaign_id"));
        assertEquals("cr1", pref("shot_ad_creavive_id"));
        assertEquals("site1", pref("shot_ad_site_id"));
        // Exactly two queries for this id are recorded by the time the attribution is stored.
        assertEquals(2, asked(id));
    }
}
