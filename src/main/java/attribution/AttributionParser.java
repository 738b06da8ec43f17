/*
 * Turns a Kochava attribution JSON into a campaign name, campaign id, creative id, site id and
 * first-install flag, picking a per-network fill method by the exact "network" string, and then
 * writes the results to StatPrefs. The results live in static fields that reportAttribution never
 * resets, so a value a fill method does not set keeps whatever an earlier call left (initially ""
 * or true). reportAgentCode separately maps the tracker name to a short agent code. saveIfValid
 * keeps out empty values and values longer than 50 characters.
 */
package attribution;

import android.text.TextUtils;

import app.stat.prefs.StatPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attribution parser for different ad networks
 */
public class AttributionParser {
    public static String campaignName = "";
    public static String campaignId = "";
    public static String creativeId = "";
    public static String siteId = "";
    /**
     * optBoolean returns false for a missing key, so this flag stays true only when no fill method
     * has run.
     */
    public static Boolean isFirstInstall = true;

    public static void fillFromGoogleAdwords(JSONObject data) {
        try {
            // optLong gives 0 for a missing key, so the id becomes "0" rather than empty, and
            // saveIfValid will store that.
            campaignId = data.optLong("campaignid") + "";
            isFirstInstall = data.optBoolean("is_first_install");
        } catch (Exception e) {
        }

        try {
            siteId = data.optString("site_id");
            String creative = data.optString("creative_id");
            // "creative_id" holds a nested JSON string. If it does not parse, creativeId keeps its
            // old value, but siteId has already been set.
            JSONObject creativeObj = new JSONObject(creative);
            creativeId = creativeObj.optString("creative_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Here original_request is a JSON object string whose "ad_events" array supplies the
        // campaign name from its first event only; an empty or missing string fails to parse and
        // leaves campaignName unchanged.
        String requestStr = data.optString("original_request");

        try {
            JSONObject jObj = new JSONObject(requestStr);
            JSONArray adEvents = jObj.optJSONArray("ad_events");
            if (adEvents == null || adEvents.length() <= 0) {
                return;
            }
            JSONObject currentObj = (JSONObject) adEvents.get(0);
            if (currentObj == null) {
                return;
            }

            campaignName = currentObj.optString("campaign_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void fillFromAppLovin(JSONObject data) {
        try {
            // For AppLovin the campaign name is taken from the "creative" field.
            campaignName = data.optString("creative");
            creativeId = data.optString("creative_id");
            siteId = data.optString("site_id");
            isFirstInstall = data.optBoolean("is_first_install");

            String requestStr = data.optString("original_request");
            // original_request is read as a query string. Example: "a=1&campaignid=123&b=2" splits
            // into three parts, and the middle one gives "123". If several parts contain the key,
            // the last one wins.
            String[] params = requestStr.split("&");
            for (String p : params) {
                if (p.contains("campaignid=")) {
                    campaignId = p.replace("campaignid=", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void fillFromFacebook(JSONObject data) {
        campaignName = data.optString("campaign_name");
        try {
            campaignId = data.optString("campaign_id");
            creativeId = data.optString("creative_id");
            siteId = data.optString("site_id");
            isFirstInstall = data.optBoolean("is_first_install");
        } catch (Exception e) {
        }
    }

    public static void fillFromIronSource(JSONObject data) {
        // IronSource, Mintegral and UnityAds also take the campaign name from "creative".
        campaignName = data.optString("creative");
        try {
            campaignId = data.optString("campaign_id");
            creativeId = data.optString("creative_id");
            siteId = data.optString("site_id");
            isFirstInstall = data.optBoolean("is_first_install");
        } catch (Exception e) {

        }
    }

    public static void fillFromMintegral(JSONObject jsonObject) {
        campaignName = jsonObject.optString("creative");
        try {
            campaignId = jsonObject.optString("campaign_id");
            creativeId = jsonObject.optString("creative_id");
            siteId = jsonObject.optString("site_id");
            isFirstInstall = jsonObject.optBoolean("is_first_install");
        } catch (Exception e) {

        }
    }

    public static void fillFromSnapchat(JSONObject data) {
        String requestStr = data.optString("original_request");

        try {
            // For Snapchat, original_request is a JSON array; the name and id come from its first
            // element.
            JSONArray adEvents = new JSONArray(requestStr);

            if (adEvents.length() <= 0) {
                return;
            }
            JSONObject currentObj = (JSONObject) adEvents.get(0);
            if (currentObj == null) {
                return;
            }

            campaignName = currentObj.optString("campaign_name");
            campaignId = currentObj.optString("campaign_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This block is separate from the array parsing, so creative id, site id and the install
        // flag are set even when original_request fails to parse.
        try {
            creativeId = data.optString("creative_id");
            siteId = data.optString("site_id");
            isFirstInstall = data.optBoolean("is_first_install");
        } catch (Exception e) {

        }
    }

    public static void fillFromUnityAds(JSONObject jsonObject) {
        campaignName = jsonObject.optString("creative");

        try {
            // Unity's campaign id comes from "unity_campaign_id" instead of "campaign_id".
            campaignId = jsonObject.optString("unity_campaign_id");
            creativeId = jsonObject.optString("creative_id");
            siteId = jsonObject.optString("site_id");
            isFirstInstall = jsonObject.optBoolean("is_first_install");
        } catch (Exception e) {
        }
    }

    public static void fillFromByteDance(JSONObject data) {
        campaignName = data.optString("campaign_name");
        try {
            campaignId = data.optString("campaign_id");
            creativeId = data.optString("creative_id");
            siteId = data.optString("site_id");
            isFirstInstall = data.optBoolean("is_first_install");
        } catch (Exception e) {
        }

    }

    /**
     * Parses the attribution by its network and saves the result.
     */
    public static void reportAttribution(JSONObject jsonObject) {
        // optString returns "" for a missing key. An empty network returns before any field,
        // preference or agent code is touched.
        String network = jsonObject.optString("network");

        if (network != null && TextUtils.isEmpty(network)) {
            return;
        }

        // Matching is exact and case-sensitive. An unknown network runs no fill method but still
        // reaches the agent-code and save steps below, which then store the leftover static
        // values.
        if (network.equals("AppLovin - Android")) {
            fillFromAppLovin(jsonObject);
        } else if (network.equals("ByteDance Global - Android")) {
            fillFromByteDance(jsonObject);
        } else if (network.equals("Facebook")) {
            fillFromFacebook(jsonObject);
        } else if (network.equals("Google Adwords")) {
            fillFromGoogleAdwords(jsonObject);
        } else if (network.equals("Snapchat")) {
            fillFromSnapchat(jsonObject);
        } else if (network.equals("UnityAds - Android")) {
            fillFromUnityAds(jsonObject);
        } else if (network.equals("MIntegral - Android")) {
            fillFromMintegral(jsonObject);
        } else if (network.equals("IRONSOURCE - Android")) {
            fillFromIronSource(jsonObject);
        }

        reportAgentCode(jsonObject);

        // Only a non-empty name replaces the "shot_adc" value that AttributionManager wrote just
        // before.
        if (!TextUtils.isEmpty(campaignName)) {
            StatPrefs.getInstance().putString("shot_adc", campaignName);
        }
        saveIfValid("shot_ad_campaign_id", campaignId);
        saveIfValid("shot_ad_creavive_id", creativeId);
        saveIfValid("shot_ad_site_id", siteId);
        // Written on every call that gets this far, including calls with an unknown network.
        StatPrefs.getInstance().putBoolean("shot_ad_is_first_install", isFirstInstall);

    }

    public static void reportAgentCode(JSONObject data) {
        String trackerName = data.optString("tracker");
        if (TextUtils.isEmpty(trackerName)) {
            return;
        }
        // Both capitalizations are checked. The Mobisummer checks run afterwards, so "mbs" wins
        // when a tracker name contains both words.
        if (trackerName.contains("Mobvista") || trackerName.contains("mobvista")) {
            StatPrefs.getInstance().putString("shot_agent_code", "mv");
        }

        if (trackerName.contains("Mobisummer") || trackerName.contains("mobisummer")) {
            StatPrefs.getInstance().putString("shot_agent_code", "mbs");
        }
        if (trackerName.contains("Mobisummer") || trackerName.contains("mobisummer")) {
            StatPrefs.getInstance().putString("shot_agent_code", "mbs");
        }

    }

    /**
     * Example: a 51-character value is skipped and the earlier preference stays. An empty value is
     * also skipped, so it never clears a stored one.
     */
    public static void saveIfValid(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (value.length() > 50) {
                return;
            }
            StatPrefs.getInstance().putString(key, value);
        }

    }

}
