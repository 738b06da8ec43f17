/*
 * Builds analytics events and sends each one to the stat server through Retrofit and, on its first
 * attempt only, to Firebase Analytics. The first getInstance call creates the shared static Stat
 * and Mobile beans, the ApiService and the Firebase handle, and fills the fields that stay fixed
 * for the process. Every send method then, under the class lock, refreshes the ad and network
 * fields, clears the previous event's fields, sets its own, encrypts the Mobile JSON with
 * DesCipher and enqueues collectStat. A failed call re-enters through a retry entry point with one
 * attempt fewer.
 */
package app.stat;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalmezo.android.stackfallball.reward.StackBallApp;
import com.jalmezo.android.stackfallball.reward.base.stat.bean.Mobile;
import com.jalmezo.android.stackfallball.reward.base.stat.bean.ResponseDTO;
import com.jalmezo.android.stackfallball.reward.base.stat.bean.Stat;
import com.jalmezo.android.stackfallball.reward.base.stat.util.DisplayUtils;
import com.jalmezo.android.stackfallball.reward.base.stat.util.Machine;
import com.jalmezo.android.stackfallball.reward.base.stat.util.StatAppUtil;
import com.jalmezo.android.stackfallball.reward.base.util.AppUtils;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;

import app.net.client.ApiClient;
import app.net.api.ApiService;
import app.net.crypto.DesCipher;
import app.stat.prefs.StatPrefs;

import com.google.gson.Gson;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StatisticsManager {

    /**
     * Set inside getInstance; the fill methods read it, so they depend on getInstance having run
     * first.
     */
    public static Context context;

    /**
     * Created lazily in getInstance, which checks it again inside the class lock so only one
     * thread builds the shared state.
     */
    public static StatisticsManager instance;

    public static ApiService statApi;
    /**
     * Single shared Mobile and Stat objects reused for every event, so a field keeps its last
     * value until a fill method or clearEventFields overwrites it.
     */
    public static Mobile mobile;
    public static Stat stat;
    public static Retrofit retrofit;

    /**
     * Handle used by both Firebase logging methods; it stays null until getInstance runs.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    public String packageName = "";

    public Integer appVersion = -1;

    public String appVersionName = "";

    public String mobileId = "";

    public Integer os = -1;

    public String osVersion = "";

    public String phoneModel = "";

    public Double screenInch = -1.0;

    public String screenWH = "";

    public Integer dpi = -1;

    public Boolean isUpgradeUser = false;

    public String country = "";

    public String lang = "";

    public String mediaSource = "";
    public String adCampaign = "";
    public String adGroup = "";
    public String adSet = "";

    public Integer installDays = -1;
    public String netType = "";

    /**
     * On the first call, builds all static state. The order matters: context, mobile and stat must
     * exist before the fill calls, which read context and write into those beans.
     */
    public static StatisticsManager getInstance() {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager();

                    context = AppUtils.getAppContext();
                    mobile = new Mobile();
                    stat = new Stat();
                    retrofit = ApiClient.getRetrofit();
                    statApi = retrofit.create(ApiService.class);
                    firebaseAnalytics = FirebaseAnalytics.getInstance(AppUtils.getAppContext());

                    fillFirstOpenTime();

                    fillMobileAppInfo();
                    fillStatAppInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Refreshes the Mobile fields that can change between events; getMobile runs it before every
     * send, and missing prefs become empty strings.
     */
    public static void fillMobileAdInfo(){
        mobile.setAdCampaign(StatPrefs.getInstance().getString("shot_adc", ""));
        mobile.setMediaSource(StatPrefs.getInstance().getString("shot_ms", ""));
        mobile.setInstallDays(StatAppUtil.getInstallDays());
        // Concatenating with an empty string sends the network type in its string form.
        mobile.setNetType("" + Machine.getNetworkType(context));
        mobile.setUserToken(StatPrefs.getInstance().getUserToken());
        mobile.setUserId(StatPrefs.getInstance().getUserId());
    }

    /**
     * Refreshes the attribution, install-age, network and time fields on stat for each event via
     * prepareStat; missing prefs give empty strings, except the agent code, which defaults to "1",
     * and the first-install flag, which defaults to true.
     */
    public static void fillStatAdInfo(){
        stat.setAdCampaign(StatPrefs.getInstance().getString("shot_adc", ""));
        stat.setAgentCode(StatPrefs.getInstance().getString("shot_agent_code", "1"));
        stat.setMediaSource(StatPrefs.getInstance().getString("shot_ms", ""));
        stat.setAdCampaignId(StatPrefs.getInstance().getString("shot_ad_campaign_id", ""));
        stat.setAdCreativeId(StatPrefs.getInstance().getString("shot_ad_creavive_id", ""));
        stat.setAdSet(StatPrefs.getInstance().getString("shot_ad_set_id", ""));
        stat.setAdSiteId(StatPrefs.getInstance().getString("shot_ad_site_id", ""));
        stat.setFirstInstall(StatPrefs.getInstance().getBoolean("shot_ad_is_first_install", true));//是否是首次安装
        stat.setInstallDays(StatAppUtil.getInstallDays()); //渠道安装天数
        stat.setNetType("" + Machine.getNetworkType(context)); //网络类型
        stat.setLogTime(System.currentTimeMillis()); //日志产生时戳
        stat.setInstallDaysNature(StatAppUtil.getInstallRawDay()); //自然安装天数
    }

    /**
     * Records the first-open time once: a stored -1 means none yet, so the current time T is
     * saved; later launches read T back, since T is not negative, and stat carries that same first
     * date.
     */
    public static void fillFirstOpenTime(){
        //首次打开时间
        long firstOpenTime = StatPrefs.getInstance().getLong("key_first_open_time", -1);
        if(firstOpenTime < 0) {
            firstOpenTime = System.currentTimeMillis();
            StatPrefs.getInstance().putLong("key_first_open_time", firstOpenTime);
        }

        stat.setFirstDate(firstOpenTime);
    }

    /**
     * Fills stat with values that do not change within the process; getInstance runs it once. The
     * mobile id here comes from Machine.getRawAndroidId, while the Mobile bean uses
     * Machine.getAndroidId.
     */
    public static void fillStatAppInfo(){
        stat.setAppVersion(StatAppUtil.getVersionCode(context));
        stat.setAppRawVersion(StatPrefs.getInstance().getFirstInstallCode());
        stat.setAppVersionName(StatAppUtil.getVersionName(context));
        stat.setPackageName(context.getPackageName());
        stat.setMobileId(Machine.getRawAndroidId());
        stat.setOsVersion(Build.VERSION.RELEASE);
        stat.setPhoneModel(Build.MODEL);
        stat.setScreenInch(DisplayUtils.getScreenInch(context));
        stat.setScreenWH(DisplayUtils.screenWH(context));
        stat.setDpi(DisplayUtils.dpi(context));
        stat.setUpgradeUser(StatPrefs.getInstance().isVersionChanged()); //是否是升级用户
        stat.setCountry(StatAppUtil.getSimCountry(context));
        stat.setLang(Machine.getLanguage(context));

    }

    /**
     * The Mobile counterpart of fillStatAppInfo, plus a MAC address digest; also run once from
     * getInstance.
     */
    public static void fillMobileAppInfo(){
        mobile.setAppVersion(StatAppUtil.getVersionCode(context));
        mobile.setAppRawVersion(StatPrefs.getInstance().getFirstInstallCode());
        mobile.setAppVersionName(StatAppUtil.getVersionName(context));
        mobile.setPackageName(context.getPackageName());
        mobile.setMobileId(Machine.getAndroidId(StackBallApp.getAppContext()));
        try {
            String macAddress = Machine.getMacAddress();
            // Only a non-empty MAC is hashed, and it is sent as its 32-character lowercase hex MD5
            // rather than in plain form; an empty address or any exception leaves macMd5 unset.
            if (!TextUtils.isEmpty(macAddress)) {
                String macMd5 = new String(Hex.encodeHex(DigestUtils.md5(macAddress)));
                mobile.setMacMd5(macMd5);
            }
        }catch (Exception e){

        }
        mobile.setOsVersion(Build.VERSION.RELEASE);
        mobile.setPhoneModel(Build.MODEL);
        mobile.setScreenInch(DisplayUtils.getScreenInch(context));
        mobile.setScreenWH(DisplayUtils.screenWH(context));
        mobile.setDpi(DisplayUtils.dpi(context));
        mobile.setUpgradeUser(StatPrefs.getInstance().isVersionChanged());
        mobile.setCountry(StatAppUtil.getSimCountry(context));
        mobile.setLang(Machine.getLanguage(context));
    }

    public StatisticsManager() {

    }

    /**
     * Returns the same shared stat object rather than a new one, with ad fields refreshed and
     * event fields cleared; callers then set only the fields of their event.
     */
    public Stat prepareStat() {
        fillStatAdInfo();

        clearEventFields();

        return stat;
    }

    /**
     * Without this reset, a field from an earlier event, such as adNetwork from postEvent, would
     * ride along on a later location event. Operation type returns to 1, which only
     * reportOperation overrides.
     */
    public final void clearEventFields() {
        stat.setEvent(null);
        stat.setEntrance(null);
        stat.setLocation(null);
        stat.setRemark(null);
        stat.setRemark2(null);
        stat.setPlan(null);
        stat.setAdNetwork(null);
        stat.setOperationType(1);
    }

    /**
     * Refreshes the changeable Mobile fields, then returns the shared instance.
     */
    public Mobile getMobile() {
        fillMobileAdInfo();
        return mobile;
    }

    /**
     * Sends a first attempt allowing 3 attempts in total: failures leave 2, then 1, then 0, and a
     * retry runs only while the remainder is above 0.
     */
    public static void logEvent(final String event, final String entrance, final String adNetwork, final String remark) {
        postEvent(event, entrance, adNetwork, remark, false, 3);
    }

    /**
     * Retry entry used by the failure callback of postLocationEvent with isRetry true, so Firebase
     * is not logged again.
     */
    public static void reportEvent(final String event, final String entrance, final String location, final String remark, Boolean isRetry, int count){
        postLocationEvent(event, entrance, location, remark, isRetry, count);
    }

    /**
     * Retry entry for postEvent, called from its failure callback with isRetry true.
     */
    public static void sendEvent(final String event, final String entrance, final String adNetwork, final String remark, Boolean isRetry, int count){
        postEvent(event, entrance, adNetwork, remark, isRetry, count);
    }

    /**
     * First attempt of the plan variant, with 3 attempts in total.
     */
    public static void logEventWithPlan(final String event, final String entrance, final String location, final String remark, final String remark2, final String plan){
        sendEventWithPlan(event, entrance, location, remark, remark2, plan, false, 3);
    }

    /**
     * Retry entry called from the failure callback of sendEventWithPlan.
     */
    public static void reportEventWithPlan(final String event, final String entrance, final String location, final String remark, final String remark2, final String plan, Boolean isRetry, int count){
        sendEventWithPlan(event, entrance, location, remark, remark2, plan, isRetry, count);
    }

    /**
     * Sends an event with location, two remarks and a plan; this is the only path that fills
     * remark2 and plan for both the server and Firebase.
     */
    public static void sendEventWithPlan(final String event, final String entrance, final String location, final String remark, final String remark2, final String plan, Boolean isRetry, final int count){
        // The class lock keeps threads from interleaving setters on the one shared stat between
        // prepareStat and enqueue.
        synchronized (StatisticsManager.class) {
            StatisticsManager manager = getInstance();
            stat = manager.prepareStat();
            stat.setEvent(event);
            stat.setEntrance(entrance);
            stat.setLocation(location);
            stat.setRemark(remark);
            stat.setRemark2(remark2);
            stat.setPlan(plan);

            Gson gson = new Gson();

            Mobile m = manager.getMobile();
            LogUtil.d("statistics", m.toString());

            // Device info is sent encrypted alongside the stat body
            String mobileJson = gson.toJson(m);
            String encryptedMobile = DesCipher.encryptString(mobileJson);

            LogUtil.d("statistics", stat.toString());
            // enqueue returns at once; the callbacks run later, and a retry rebuilds stat from
            // scratch through prepareStat rather than reusing this state.
            statApi.collectStat(encryptedMobile, stat).enqueue(new Callback<ResponseDTO>() {
                @Override
                public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                    LogUtil.d("statistics", "statistics succ");
                }

                @Override
                public void onFailure(Call<ResponseDTO> call, Throwable t) {
                    // remaining counts the attempts left after this one; at 0 the event is dropped
                    // once the failure is logged.
                    int remaining = count - 1;
                    if(remaining > 0){
                        reportEventWithPlan(event, entrance, location, remark, remark2, plan, true, remaining);
                    }
                    LogUtil.e("statistics", "statistics fail");
                }
            });

            // Retries pass isRetry true, so each event reaches Firebase once, however many server
            // attempts it takes.
            if(!isRetry) {
                logFirebaseEventLocation(event, entrance, location, remark, remark2, plan);
            }
        }
    }

    /**
     * Like sendEventWithPlan, but fills adNetwork instead of location and leaves remark2 and plan
     * null; Firebase receives the ad network under the key network.
     */
    public static void postEvent(final String event, final String entrance, final String adNetwork, final String remark, final Boolean isRetry, final int count){
        synchronized (StatisticsManager.class) {
            StatisticsManager manager = getInstance();
            stat = manager.prepareStat();
            stat.setEvent(event);
            stat.setEntrance(entrance);
            stat.setAdNetwork(adNetwork);
            stat.setRemark(remark);

            Gson gson = new Gson();

            Mobile m = manager.getMobile();
            LogUtil.d("statistics", m.toString());

            String mobileJson = gson.toJson(m);
            String encryptedMobile = DesCipher.encryptString(mobileJson);

            LogUtil.d("statistics", stat.toString());
            statApi.collectStat(encryptedMobile, stat).enqueue(new Callback<ResponseDTO>() {
                @Override
                public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                    LogUtil.d("statistics", "statistics succ: " + event);
                }

                @Override
                public void onFailure(Call<ResponseDTO> call, Throwable t) {
                    int remaining = count - 1;
                    if(remaining > 0) {
                        sendEvent(event, entrance, adNetwork, remark, true, remaining);
                    }
                    LogUtil.e("statistics", "statistics fail: " + event);
                }
            });

            if(!isRetry)
                logFirebaseEvent(event, entrance, adNetwork, remark, null, null);
        }
    }

    /**
     * Location variant: remark2, plan and adNetwork stay null because prepareStat cleared them.
     */
    public static void postLocationEvent(final String event, final String entrance, final String location, final String remark, final Boolean isRetry, final int count){
        synchronized (StatisticsManager.class) {
            StatisticsManager manager = getInstance();
            stat = manager.prepareStat();
            stat.setEvent(event);
            stat.setEntrance(entrance);
            stat.setLocation(location);
            stat.setRemark(remark);

            Gson gson = new Gson();

            Mobile m = manager.getMobile();
            LogUtil.d("statistics", m.toString());

            String mobileJson = gson.toJson(m);
            String encryptedMobile = DesCipher.encryptString(mobileJson);

            LogUtil.d("statistics", stat.toString());
            statApi.collectStat(encryptedMobile, stat).enqueue(new Callback<ResponseDTO>() {

                @Override
                public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                    LogUtil.d("statistics", "statistics succ");
                }

                @Override
                public void onFailure(Call<ResponseDTO> call, Throwable t) {
                    int remaining = count - 1;
                    if(remaining > 0) {
                        reportEvent(event, entrance, location, remark, true, remaining);
                    }
                    LogUtil.e("statistics", "statistics fail");
                }
            });

            if(!isRetry) {
                logFirebaseEventLocation(event, entrance, location, remark, null, null);
            }
        }
    }

    /**
     * Sends only the event name; entrance, location and remark stay null.
     */
    public static void logSimpleEvent(final String event) {
        logEventDetail(event, null, null, null);
    }

    /**
     * Location event with 3 attempts, the first of which is also logged to Firebase.
     */
    public static void logEventDetail(final String event, final String entrance, final String location, final String remark){
        postLocationEvent(event, entrance, location, remark, false, 3);
    }

    /**
     * Operation event with no other fields and 3 attempts.
     */
    public static void logEventWithOperation(final String event, int operationType){
        reportOperation(event, null, null, null, operationType, false, 3);
    }

    /**
     * The only send path that sets an operation type; Firebase receives the event without it.
     */
    public static void reportOperation(final String event, final String entrance, final String location, final String remark, final int operationType, Boolean isRetry, int count){
        synchronized (StatisticsManager.class) {
            StatisticsManager manager = getInstance();
            stat = manager.prepareStat();
            stat.setEvent(event);
            stat.setEntrance(entrance);
            stat.setLocation(location);
            stat.setRemark(remark);
            // Must come after prepareStat, whose clearEventFields would otherwise reset the value
            // to 1.
            stat.setOperationType(operationType);
            Gson gson = new Gson();

            Mobile m = manager.getMobile();
            LogUtil.d("statistics", m.toString());

            String mobileJson = gson.toJson(m);
            String encryptedMobile = DesCipher.encryptString(mobileJson);

            LogUtil.d("statistics", stat.toString());
            statApi.collectStat(encryptedMobile, stat).enqueue(new Callback<ResponseDTO>() {

                @Override
                public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                    LogUtil.d("statistics", "statistics succ");
                }

                @Override
                public void onFailure(Call<ResponseDTO> call, Throwable t) {
                    int remaining = count - 1;
                    if(remaining > 0) {
                        // The operation type is passed along so retried attempts keep it.
                        reportOperation(event, entrance, location, remark, operationType, true, remaining);
                    }
                    LogUtil.e("statistics", "statistics fail");
                }
            });

            if(!isRetry) {
                logFirebaseEventLocation(event, entrance, location, remark, null, null);
            }
        }
    }

    /**
     * Returns the shared stat as last prepared, so it may still hold the most recent event's
     * fields.
     */
    public static Stat getStat() {
        return stat;
    }

    @Override
    public String toString() {
        // Prints only the instance fields, not the static stat or mobile that are actually sent.
        return "StatisticsManager{" +
                "packageName='" + packageName + '\'' +
                ", appVersion=" + appVersion +
                ", appVersionName='" + appVersionName + '\'' +
                ", mobileId='" + mobileId + '\'' +
                ", os=" + os +
                ", osVersion='" + osVersion + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", screenInch=" + screenInch +
                ", screenWH='" + screenWH + '\'' +
                ", dpi=" + dpi +
                ", isUpgradeUser=" + isUpgradeUser +
                ", country='" + country + '\'' +
                ", lang='" + lang + '\'' +
                ", mediaSource='" + mediaSource + '\'' +
                ", adCampaign='" + adCampaign + '\'' +
                ", adGroup='" + adGroup + '\'' +
                ", adSet='" + adSet + '\'' +
                ", installDays=" + installDays +
                ", netType='" + netType + '\'' +
                '}';
    }

    /**
     * 通过firebase日志收集
     * @param event
     */
    public static void logFirebaseEvent(final String event, final String entrance, final String network, final String remark, final String remark2, final String plan) {
        // Sets the step_mobile_id user property before every event, then logs the event under the
        // given name; the third argument goes under the key network.
        firebaseAnalytics.setUserProperty("step_mobile_id", StatAppUtil.getAndroidId(AppUtils.getAppContext()));
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        bundle.putString("network", network);
        bundle.putString("remark", remark);
        bundle.putString("remark2", remark2);
        bundle.putString("plan", plan);
        firebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Same as logFirebaseEvent, except the third argument goes under the key location and the
     * context comes from StackBallApp.
     */
    public static void logFirebaseEventLocation(final String event, final String entrance, final String location, final String remark, final String remark2, final String plan) {
        firebaseAnalytics.setUserProperty("step_mobile_id", StatAppUtil.getAndroidId(StackBallApp.getAppContext()));
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        bundle.putString("location", location);
        bundle.putString("remark", remark);
        bundle.putString("remark2", remark2);
        bundle.putString("plan", plan);
        firebaseAnalytics.logEvent(event, bundle);
    }

}
