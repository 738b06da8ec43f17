/*
 * Fetches per-entrance ad switches from the server and answers whether an ad entrance is open for
 * the install's stored channel. adConfig sends the device info JSON through Retrofit. On a
 * successful answer it replaces mAdConfigs with the parsed map. isConfigOpen reads that map
 * together with the StatPrefs value under shot_ms. Until a successful answer arrives the map is
 * empty, so every entrance reports open.
 */
package com.jalmezo.android.stackfallball.reward.base.netConfig;

import android.text.TextUtils;

import mobileinfo.MobileInfoHelper;
import com.jalmezo.android.stackfallball.reward.base.stat.bean.ResponseDTO;
import app.net.client.ApiClient;
import app.net.api.ApiService;
import app.stat.prefs.StatPrefs;
import com.jalmezo.android.stackfallball.reward.base.stat.util.ResponseUtil;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AdConfigManager {

    public static AdConfigManager mInstance;
    public static Retrofit mStatRetrofit;
    public HashMap<String, List<AdConfigDTO>> mAdConfigs;

    public AdConfigManager() {
        mStatRetrofit = ApiClient.getRetrofit();
        mAdConfigs=new HashMap<String, List<AdConfigDTO>>();
    }

    /**
     * Case-insensitive membership test that stops at the first equal entry. An empty list returns
     * false.
     */
    private boolean checkListContains(List<String> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            if (str.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lazily creates the instance on the first call and returns that same instance afterwards.
     */
    public static AdConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (AdConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new AdConfigManager();
                }
            }
        }
        return mInstance;
    }

    public void adConfig(){
        // The empty catch only receives exceptions thrown while building or enqueuing the call.
        // HTTP and network errors arrive in the callbacks, which only log.
        try {
            mStatRetrofit.create(ApiService.class).requestAdShot(MobileInfoHelper.getMobileInfoJson()).enqueue(new Callback<ResponseDTO>() {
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
                        // The whole map is swapped, not merged, so an entrance missing from the
                        // new answer reverts to open.
                        mAdConfigs= ResponseUtil.getAdConfig(dto.getContent());
                    } else {
                        LogUtil.d("shot", "onResponse phare failure:" + dto.getCode());
                    }
                }

                @Override
                public void onFailure(Call<ResponseDTO> call, Throwable t) {
                    LogUtil.d("shot", "onResponse phare failure:" + t.toString());
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Walks the entrance's rules in order and takes the first one whose exclude list lacks the
     * channel and which is either all-medium or lists the channel. Only an action of "off" (any
     * case) on that match returns false. Example: channel "FACEBOOK" with rules [exclude
     * [facebook]; all_medium true, action off] skips the first rule, matches the second and
     * returns false. No match, no list or a null map returns true.
     */
    public boolean isConfigOpen(String adEntrance) {
        String channel = StatPrefs.getInstance().getString("shot_ms", "Organic");
        // checkListContains ignores case, so the upper-cased channel still matches list entries
        // written in any case. An empty stored value becomes Organic.
        channel=  channel.toUpperCase();
        if(TextUtils.isEmpty(channel)){
            channel = "Organic";
        }
        if(mAdConfigs==null){
            return true;
        }
        List<AdConfigDTO> configDTOList = mAdConfigs.get(adEntrance);
        if(configDTOList!=null&&configDTOList.size()>0){
            AdConfigDTO matchDto =null;
            for(AdConfigDTO dto:configDTOList) {
                if(checkListContains(dto.getExcludeMediumActivated(), channel)) {
                    continue;
                }else{
                    if(Boolean.TRUE.equals(dto.getAllMediumActivated()) || checkListContains(dto.getIncludeMediumActivated(), channel)) {
                        matchDto = dto;
                        break;
                    }
                }
            }
            if(matchDto!=null){
                String action = matchDto.getAction();
                if ("off".equalsIgnoreCase(action)) {
                    return false;
                }
                return true;
            }else{
                return true;
            }


        }else{
            return  true;
        }

    }


}
