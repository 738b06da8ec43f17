/*
 * Keeps server-delivered feature switches, grouped by function module, and turns them into an ad
 * delay, a cash-out amount limit and a bonus visibility flag. The constructor restores the cached
 * answer from StatPrefs, so the getters have data before startShot's request returns. A successful
 * answer is cached again, clears the map and is parsed anew. Each getter prefers a server value
 * and persists it, falling back to the stored value when the server gives none or an unparsable
 * one.
 */
package com.jalmezo.android.stackfallball.reward.base.netConfig;

import android.text.TextUtils;

import mobileinfo.MobileInfoHelper;
import app.stat.StatisticsManager;
import com.jalmezo.android.stackfallball.reward.base.stat.bean.ResponseDTO;
import app.net.client.ApiClient;
import app.net.api.ApiService;
import app.stat.prefs.StatPrefs;
import com.jalmezo.android.stackfallball.reward.base.stat.util.ResponseUtil;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ShotManager {
    public static ShotManager mInstance;
    public static Retrofit mStatRetrofit;
    /**
     * Maps a module name to its entries in answer order. Only entries with a non-null
     * function_module are kept.
     */
    public HashMap<String, List<UserBeanShot>> mShotData;

    /**
     * Wall-clock milliseconds at which getInstance created the instance. It stays 0 if the
     * instance came only from the public constructor.
     */
    public static long currenTime=0;

    /**
     * Parses the answer cached under key_config_data before any request, so cached switches apply
     * right after a restart.
     */
    public ShotManager() {
        mStatRetrofit = ApiClient.getRetrofit();
        mShotData=new HashMap<String, List<UserBeanShot>>();
        String configData = StatPrefs.getInstance().getString("key_config_data","");
        if(!TextUtils.isEmpty(configData)){
            extractData(configData);
        }
    }

    public static ShotManager getInstance() {
        if (mInstance == null) {
            synchronized (ShotManager.class) {
                if (mInstance == null) {
                    mInstance = new ShotManager();
                    currenTime=System.currentTimeMillis();
                }
            }
        }
        return mInstance;
    }

    /**
     * Enqueues the request and returns at once. HTTP and network failures leave both the cache and
     * the map unchanged.
     */
    public void startShot() {
        mStatRetrofit.create(ApiService.class).requestShot(MobileInfoHelper.getMobileInfoJson()).enqueue(new Callback<ResponseDTO>() {
            @Override
            public void onResponse(Call<ResponseDTO> call, Response<ResponseDTO> response) {
                if (response.code() != 200) {
                    LogUtil.d("shot", "onResponse success");
                    return;
                }
                LogUtil.d("shot", "onResponse success");
                ResponseDTO dto = response.body();
                if (dto.isSuccess()) {
                    LogUtil.d("shot", "onResponse phare success :20000");
                    String content = dto.getContent();
                    // The raw content is cached before parsing, so the next construction restores
                    // exactly this answer.
                    StatPrefs.getInstance().putString("key_config_data",content);
                    // The fresh answer replaces the switches restored from the cache.
                    mShotData.clear();
                    extractData(content);
                } else {
                    LogUtil.d("shot", "onResponse phare failure:" + dto.getCode());
                }
            }

            @Override
            public void onFailure(Call<ResponseDTO> call, Throwable t) {

            }
        });
    }

    private void extractData(String response) {
        List<UserBeanShot> userBeans = ResponseUtil.getUserShot(response);
        if(userBeans!=null){
            for(UserBeanShot bean:userBeans){
                String function_module =bean.getFunction_module();
                // Entries of one answer are appended in order, so get(0) in the getters returns
                // the earliest entry for a module.
                List<UserBeanShot> list = mShotData.get(function_module);
                if(list==null){
                    list=new ArrayList<UserBeanShot>();
                }
                list.add(bean);
                // An entry without a function_module is never stored, so it affects no getter.
                if(function_module!=null){
                    mShotData.put(function_module,list);
                }
            }
        }

        // Called for its side effect: it writes the server's ad_delay to StatPrefs as soon as data
        // is parsed.
        getAdDelaySeconds();
    }

    /**
     * Example: with stored ad_delay 3, a first AD_DELAY entry with action "5" stores and returns
     * 5. An action of "x" fails to parse, so 3 is returned and the store is unchanged. With no
     * entry, the stored value (default 0) is returned.
     */
    public int getAdDelaySeconds() {
        int result = StatPrefs.getInstance().getInt("ad_delay", 0);
        List<UserBeanShot> userBeans = mShotData.get(UserBeanShot.AD_DELAY);
        String adDelayShot = null;
        if (userBeans != null && userBeans.size() > 0) {
            adDelayShot = userBeans.get(0).getAction();
        }
        if (adDelayShot != null) {
            try {
                // result is assigned only after Integer.valueOf succeeds, so a parse failure
                // leaves it at the stored value.
                StatPrefs.getInstance().putInt("ad_delay", result = Integer.valueOf(adDelayShot));
            } catch (Throwable e) {

            }
        }
        return result;
    }

    /**
     * Same pattern as getAdDelaySeconds, using a float under with_limit with a default of 14.99.
     * An action of "9.5" stores and returns 9.5, while a missing or unparsable action returns the
     * stored limit.
     */
    public float getAmountLimit() {
        float lastLimit = StatPrefs.getInstance().getFloat("with_limit", 14.99F);
        List<UserBeanShot> list = mShotData.get(UserBeanShot.CASH_OUT_LIMIT);
        String str = null;
        if (list != null && list.size() > 0) {
            str = list.get(0).getAction();
        }
        if (str != null) {
            try {
                float shotLimit = Float.valueOf(str);
                StatPrefs.getInstance().putFloat("with_limit", shotLimit);
                return shotLimit;
            } catch (Throwable e) {

            }
        }
        return lastLimit;

    }

    /**
     * Decides in three steps. The first bonus_switch entry whose user_channel is ALL (any case)
     * wins. Otherwise the first entry whose user_channel equals the stored shot_ms value wins.
     * Otherwise the stored flag is used. A deciding entry gives true only for the action "on" (any
     * case). Every path passes its result to handleBonusShowStat before returning.
     */
    public boolean getBonusShow(){
        LogUtil.d("shot","getBonusVisible");
        boolean lastBonusShow = StatPrefs.getInstance().getBoolean("shot_bonus_show", false);
        if(mShotData!=null&&mShotData.size()>0){
            List<UserBeanShot> list = mShotData.get(UserBeanShot.BONUS_SWITCH);
            if(list!=null&&list.size()>0){
                for(UserBeanShot bean:list){
                    String channel = bean.getUser_channel();
                    channel = channel == null ? null : channel.toUpperCase();
                    boolean allMatch = !TextUtils.isEmpty(channel) && channel.equalsIgnoreCase("ALL");
                    if(allMatch){
                        String action =bean.getAction();
                        if(!TextUtils.isEmpty(action)&&"on".equalsIgnoreCase(action)){
                            LogUtil.d("shot","server get,isBonusShow:true");
                            handleBonusShowStat(true);
                            return true;
                        }else{
                            handleBonusShowStat(false);
                            return false;
                        }
                    }
                }
                // Example: entries [channel FACEBOOK on; channel ALL off] return false, because
                // the ALL pass runs before this one whatever the order.
                for(UserBeanShot bean:list){
                    String channel = bean.getUser_channel();
                    channel = channel == null ? null : channel.toUpperCase();
                    // The stored channel defaults to empty and an empty user_channel never
                    // matches, so without a stored channel this pass finds nothing.
                    String myShot = StatPrefs.getInstance().getString("shot_ms","");
                    myShot = myShot.toUpperCase();
                    boolean channelMatch = !TextUtils.isEmpty(channel) && channel.equalsIgnoreCase(myShot);
                    if(channelMatch){
                        String action =bean.getAction();
                        if(!TextUtils.isEmpty(action)&&"on".equalsIgnoreCase(action)){
                            handleBonusShowStat(true);
                            return true;
                        }else{
                            handleBonusShowStat(false);
                            return false;
                        }
                    }
                }

            }
            handleBonusShowStat(lastBonusShow);
            return lastBonusShow;
        }else{

            LogUtil.d("shot","mShotData is null,isBonusShow:"+lastBonusShow);
            handleBonusShowStat(lastBonusShow);
            return lastBonusShow;
        }

    }

    //获取不到首次打开时间时，以当前时间为起始时间计算openTime
    private long checkGetBonusTime(){
        long openTime = StatPrefs.getInstance().getLong("key_first_open_time", 0);
        // Example: a first-open time 60000 ms in the past yields about 60000. A missing time (0)
        // yields about 0.
        if(openTime==0){
            openTime = System.currentTimeMillis();
        }
        return System.currentTimeMillis() - openTime;
    }

    /**
     * Logs bonus_show, with the new flag and checkGetBonusTime's milliseconds, only when isShow
     * differs from the stored flag; it then stores the flag and clears the first-time marker. If
     * the value is unchanged on the first call (the marker defaults to true), it is stored and the
     * marker is cleared without logging. So a first false result stays silent, while a first true
     * result logs.
     */
    private void handleBonusShowStat(boolean isShow){
        boolean localShow = StatPrefs.getInstance().getBoolean("shot_bonus_show", false);
        if(isShow!=localShow){
            StatPrefs.getInstance().putBoolean("shot_bonus_show",isShow);
            StatPrefs.getInstance().putBoolean("shot_bonus_show_is_first", false);
            StatisticsManager.logEventWithPlan("bonus_show", null, null,isShow+"" , checkGetBonusTime()+"", null);
        }else{
            boolean isFirst = StatPrefs.getInstance().getBoolean("shot_bonus_show_is_first", true);
            if(isFirst){
                StatPrefs.getInstance().putBoolean("shot_bonus_show",isShow);
                StatPrefs.getInstance().putBoolean("shot_bonus_show_is_first", false);
            }
        }
    }
}
