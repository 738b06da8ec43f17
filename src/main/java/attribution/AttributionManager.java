/*
 * Collects Kochava install attribution in two ways: the SDK's attribution listener set up in
 * initTracker, and a polling path that posts a get_attribution query and retries every 3 seconds
 * until a result arrives or one minute has passed since the first poll. Both paths end in
 * applyAttribution, which stores the campaign, network and CPI price in StatPrefs and passes the
 * JSON to AttributionParser.reportAttribution. Each path then logs an attribution_collection event
 * carrying the milliseconds since initTracker. A non-empty "shot_adc" preference stops both paths,
 * and the static timing fields are shared by every call.
 */
package attribution;

import android.text.TextUtils;

import com.kochava.base.AttributionUpdateListener;
import com.kochava.base.Tracker;
import com.jalmezo.android.stackfallball.reward.base.util.AppUtils;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;
import com.jalmezo.android.stackfallball.reward.base.util.TaskManager;

import app.stat.StatisticsManager;
import app.stat.prefs.StatPrefs;

import kochava.ApiClient;
import kochava.KochavaApi;
import kochava.KochavaRequest;

import java.util.Map;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AttributionManager {

    /**
     * Set by initTracker; elapsed times are measured from it, so before initTracker runs they
     * equal the current epoch milliseconds.
     */
    public static long startTime = 0;

    public static long lastCheckTime = 0;
    /**
     * Fixed on the first poll to that time plus 60000 ms and never moved afterwards.
     */
    public static long deadlineTime = 0;

    public static long calcElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    public static long getElapsedTime(){
        return calcElapsedTime();
    }

    public static void startDelayedCheck(){
        scheduleCheck();
    }

    public static void initTracker() {
        startTime = System.currentTimeMillis();
        Tracker.configure(new Tracker.Configuration(AppUtils.getAppContext())
                .setAppGuid("YOUR_KOCHAVA_APP_GUID")

                .setAttributionUpdateListener(new AttributionUpdateListener() {
                    @Override
                    public void onAttributionUpdated(String attributionJson) {
                        try {

                            // Once a campaign name has been stored, later SDK updates are ignored.
                            // A missing campaign is stored as an empty string, so in that case the
                            // gate stays open.
                            if(!TextUtils.isEmpty(StatPrefs.getInstance().getString("shot_adc", ""))){
                                //已经获取到了就不需要了
                                return;
                            }
                            long interTime = getElapsedTime();

                            LogUtil.e("attribution_collection", "interTime:" + interTime + " " + attributionJson.toString());

                            JSONObject attribution = new JSONObject(attributionJson);

                            processAttribution(attribution);

                            // The elapsed milliseconds are sent as a string next to the raw
                            // attribution JSON.
                            StatisticsManager.getInstance().logEventWithPlan("attribution_collection", null,null,attribution.toString(), interTime + "", null);

                        } catch (JSONException ignored) {
                        }
                    }
                })
                .setLogLevel(5));

    }

    public static void scheduleCheck(){
        // Runs requestAttribution 3000 ms later through TaskManager's delayed async task; every
        // retry path comes through here.
        TaskManager.execAsynTaskDelay(new Runnable() {
            @Override
            public void run() {
                requestAttribution();
            }
        }, 3000);
    }

    public static void requestAttribution(){
        if(!TextUtils.isEmpty(StatPrefs.getInstance().getString("shot_adc", ""))){
            //已经获取到了就不需要了
            return;
        }
        // stop polling one minute after the first check
        if(lastCheckTime == 0){
            // Example: a first poll at time t sets the deadline to t+60000, so a retry that runs
            // at t+61000 returns before sending any request.
            lastCheckTime = System.currentTimeMillis();
            deadlineTime = lastCheckTime + 60 * 1000;
        }
        lastCheckTime = System.currentTimeMillis();

        if(lastCheckTime >= deadlineTime){
            return;
        }

        KochavaApi kochavaApi = ApiClient.getRetrofit().create(KochavaApi.class);
        // The arguments follow the constructor order: device id, action, protocol "4", SDK version
        // and app GUID.
        Call<Object> adCall = kochavaApi.getAttribution(new KochavaRequest(Tracker.getDeviceId(), "get_attribution",
                "4", Tracker.getVersion(), "YOUR_KOCHAVA_APP_GUID"));

        adCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try{
                    LogUtil.e("attribution_collection", "succ:" + response.body().toString());

                    // The body is expected to be a Map holding "data", which in turn holds
                    // "attribution". A null body, a missing key or another shape throws here, and
                    // the catch schedules a retry.
                    Object dataMap = ((Map) response.body()).get("data");
                    Object attMap = ((Map)dataMap).get("attribution");

                    // A null attribution map makes applyAttributionMap schedule another check.
                    processAttributionMap((Map) attMap);
                }catch (Exception e){
                    startDelayedCheck();
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                LogUtil.e("attribution_collection", "fail");
                // Network failures also retry after 3 s, still bounded by deadlineTime.
                startDelayedCheck();
            }
        });

    }

    public static void processAttribution(JSONObject attribution){
        applyAttribution(attribution);
    }

    public static void applyAttribution(JSONObject attribution) {
        // optString returns "" for a missing key, so empty values can be written to both
        // preferences.
        String campaignName = attribution.optString("campaign");
        String network = attribution.optString("network");
        StatPrefs.getInstance().putString("shot_adc", campaignName);
        StatPrefs.getInstance().putString("shot_ms", network);

        JSONObject creative = attribution.optJSONObject("creative_id");
        if(creative != null){
            creative.optString("creative_id");
            creative.optString("video_id");
        }
        JSONObject install = attribution.optJSONObject("install");
        if(install != null){
            JSONObject meta = install.optJSONObject("meta");
            if(meta != null){
                // The CPI price is read only from install.meta.cpi_price; when that object is
                // missing, the previous "shot_cp" value is kept.
                String cpiPrice = meta.optString("cpi_price");
                StatPrefs.getInstance().putString("shot_cp", cpiPrice);
            }
        }

        // The parser may overwrite "shot_adc" with a network-specific campaign name when that name
        // is non-empty.
        AttributionParser.reportAttribution(attribution);

    }

    public static void processAttributionMap(Map attMap) {
        applyAttributionMap(attMap);
    }
    public static void applyAttributionMap(Map attMap){
        // A null map means the server had no attribution yet, so polling continues.
        if(attMap == null){
            scheduleCheck();
            return;
        }

        // serialize the attribution map to a JSON string
        String json = new Gson().toJson(attMap);
        try {
            // Going back through a JSON string lets the polled result use the same
            // applyAttribution path as the SDK listener.
            JSONObject attribution = new JSONObject(json);
            applyAttribution(attribution);

            long interTime = calcElapsedTime();

            StatisticsManager.getInstance().logEventWithPlan("attribution_collection", null,null,attribution.toString(), interTime + "", null);
        } catch (JSONException e) {
            // A JSON failure only prints the stack trace and schedules no retry.
            e.printStackTrace();
        }
    }
}
