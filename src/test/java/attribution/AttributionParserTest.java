/*
 * Checks how AttributionParser turns attribution JSON into values stored in StatPrefs, and how
 * reportAgentCode maps a tracker name to a short agent code. Before each test the parser's static
 * fields are reset. Each test then calls the parser and reads the stored strings back through
 * StatPrefs, so each assertion sees whatever the latest call wrote.
 */
package attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import app.stat.prefs.StatPrefs;
import support.AppTestBase;

public class AttributionParserTest extends AppTestBase {

    /**
     * The parser keeps these values in static fields between calls, so they are cleared here to
     * stop a value from one test reaching the next; isFirstInstall starts as true.
     */
    @Before
    public void resetParser() {
        AttributionParser.campaignName = "";
        AttributionParser.campaignId = "";
        AttributionParser.creativeId = "";
        AttributionParser.siteId = "";
        AttributionParser.isFirstInstall = true;
    }

    /**
     * Returns null when the key was never written, which lets the tests tell a skipped value from
     * a stored one.
     */
    private static String pref(String key) {
        return StatPrefs.getInstance().getString(key, null);
    }

    @Test
    public void reportAttributionParsesSnapchatAndSkipsEmptyOrLongValues() throws Exception {
        // An empty network writes no campaign, so shot_adc stays unset.
        AttributionParser.reportAttribution(new JSONObject("{network:''}"));
        assertEquals(null, pref("shot_adc"));
        // An unlisted network keeps the campaign that the attribution names.
        AttributionManager.applyAttribution(new JSONObject("{network:'Organic Web',campaign:'Spring'}"));
        assertEquals("Spring", pref("shot_adc"));

        // A 51-character id counts as too long here, so creative_id is not stored.
        String longId = "x".repeat(51);
        // For this network the campaign name and id are read from the JSON array inside
        // original_request, not from top-level fields; the empty site_id is skipped just like the
        // long creative id.
        AttributionParser.reportAttribution(new JSONObject().put("network", "Snapchat")
                .put("original_request", "[{\"campaign_name\":\"Snap\",\"campaign_id\":\"55\"}]")
                .put("creative_id", longId).put("site_id", "").put("is_first_install", false));
        assertEquals("Snap", pref("shot_adc"));
        assertEquals("55", pref("shot_ad_campaign_id"));
        assertEquals(null, pref("shot_ad_creavive_id"));
        assertEquals(null, pref("shot_ad_site_id"));
        // The default passed here is true, so reading false proves the flag was written.
        assertFalse(StatPrefs.getInstance().getBoolean("shot_ad_is_first_install", true));
    }

    @Test
    public void reportAgentCodeByTrackerName() throws Exception {
        // A tracker that matches no known name writes nothing.
        AttributionParser.reportAgentCode(new JSONObject("{tracker:'Other'}"));
        assertEquals(null, pref("shot_agent_code"));
        AttributionParser.reportAgentCode(new JSONObject("{tracker:'Mobvista CPI'}"));
        assertEquals("mv", pref("shot_agent_code"));
        // A later match overwrites the code stored by the earlier one.
        AttributionParser.reportAgentCode(new JSONObject("{tracker:'mobisummer_1'}"));
        assertEquals("mbs", pref("shot_agent_code"));
        // A missing tracker leaves the stored code as it was rather than clearing it.
        AttributionParser.reportAgentCode(new JSONObject("{}"));
        assertEquals("mbs", pref("shot_agent_code"));
    }
}
