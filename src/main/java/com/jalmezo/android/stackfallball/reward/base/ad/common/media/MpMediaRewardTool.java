/*
 * Drives MoPub rewarded videos for one ad unit, mediated with Pangle, and turns the SDK callbacks
 * into load results, a reward count and statistics events. The constructor starts SDK
 * initialization, and onInitializationFinished issues the first load. Each close, playback error
 * or unavailable show triggers another load through loadAd, which only requests when the SDK is
 * initialized and no video is cached. showAd records the caller's entrance and close listener and
 * resets rewardCount. onRewardedVideoCompleted then sets the count, and onRewardedVideoClosed
 * reports it as 0 or 1 before clearing it.
 */
package com.jalmezo.android.stackfallball.reward.base.ad.common.media;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.FullscreenAdAdapter;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.PangleAdapterConfiguration;
import com.jalmezo.android.stackfallball.reward.base.ad.common.ADUtil;
import com.jalmezo.android.stackfallball.reward.base.ad.common.adListener.AdLoadedListener;
import com.jalmezo.android.stackfallball.reward.base.ad.common.adListener.RewardAdCloseListener;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;
import com.jalmezo.android.stackfallball.reward.base.util.ToolUtil;

import app.stat.StatisticsManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MpMediaRewardTool implements SdkInitializationListener, MoPubRewardedVideoListener {

        /**
         * activity is used for SDK initialization and for destroy. adId is the rewarded unit used
         * for every load, show and source lookup.
         */
        public Activity activity;
        public RewardAdCloseListener mListener;
        public String adId;
        /**
         * Set by onRewardedVideoCompleted and reset to 0 by showAd and after a rewarded close; a
         * positive value at close time means a reward was earned.
         */
        public int rewardCount = 0;
        public AdLoadedListener mLoadListener;
        /**
         * mEntrance is fixed and passed only to the load listener. mRemarkEntrance starts as
         * "APP", is replaced by showAd, and tags all logs and statistics.
         */
        public String mEntrance;
        public String mRemarkEntrance = "APP";

        public MpMediaRewardTool(Activity activity, String mediaRewardId, String entrance, AdLoadedListener loadedListener) {
                this.activity = activity;
                this.adId = mediaRewardId;
                this.mEntrance = entrance;
                this.mLoadListener = loadedListener;

                // The rewarded unit id doubles as the SDK configuration unit, and Pangle is added
                // as a mediated network with the app id from MopubMediaAdUtil.
                SdkConfiguration.Builder builder = new SdkConfiguration.Builder(mediaRewardId);
                builder.withLogLevel(MoPubLog.LogLevel.INFO);
                Map<String, String> configMap = new HashMap<>();
                configMap.put("app_id", MopubMediaAdUtil.pangleAppId());
                builder.withAdditionalNetwork(PangleAdapterConfiguration.class.getName())
                        .withMediatedNetworkConfiguration(PangleAdapterConfiguration.class.getName(), configMap);
                SdkConfiguration sdkConfiguration = builder.build();
                MoPub.initializeSdk(activity, sdkConfiguration, this);
                LogUtil.e("mopub_reward","initializeSdk: MpMediaRewardTool mEntrance:"+ mEntrance+" MOBPUB_MEDIA_REWARD");
        }



        /**
         * Finds the network that served the ad by reading private SDK fields through reflection.
         * It follows the static sInstance manager, then its mRewardedAdData, then that object's
         * mAdUnitToAdAdapterMap, and finally the adapter stored for adUnitId. Any step that
         * throws, including a missing field or no adapter for the unit, yields an empty string, so
         * the statistics carry no source.
         */
        private String getAdSource(String adUnitId) {
                try {
                        Class<?> managerClazz = Class.forName(MoPubRewardedVideoManager.class.getName());
                        Field sInstance = managerClazz.getDeclaredField("sInstance");
                        sInstance.setAccessible(true);
                        // sInstance 静态对象
                        MoPubRewardedVideoManager manager = (MoPubRewardedVideoManager) sInstance.get(MoPubRewardedVideoManager.class);
                        Field mRewardedAdData = managerClazz.getDeclaredField("mRewardedAdData");
                        mRewardedAdData.setAccessible(true);
                        Object mRewardedAdDataObj = mRewardedAdData.get(manager);
                        // The data class is resolved from the runtime object rather than named
                        // directly.
                        Class<?> dataClazz = Class.forName(mRewardedAdDataObj.getClass().getCanonicalName());
                        Field mAdUnitToAdAdapterMap = dataClazz.getDeclaredField(
                                "mAdUnitToAdAdapterMap");
                        mAdUnitToAdAdapterMap.setAccessible(true);
                        // mAdUnitToAdAdapterMap 广告集合
                        Map<String, FullscreenAdAdapter> map = (Map<String, FullscreenAdAdapter>) mAdUnitToAdAdapterMap.get(mRewardedAdDataObj);
                        return ToolUtil.extractSourceName(map.get(adUnitId).getBaseAdClassName());
                } catch (Exception e) {
                }
                return "";
        }

        /**
         * Only the close listener is cleared, so later load callbacks still reach mLoadListener;
         * the activity is then handed to MoPub.onDestroy.
         */
        public void destroy() {
                mListener = null;
                MoPub.onDestroy(activity);
        }

        public void loadAd() {
                // Calls made before SDK initialization completes are ignored, and
                // onInitializationFinished covers that first load. A request is also skipped while
                // a video for adId is already cached, so repeated calls do not stack requests.
                if (MoPub.isSdkInitialized()) {
                        LogUtil.e("mopub_reward","loadAd mRemarkEntrance:"+ mRemarkEntrance);
                        boolean hadAd = MoPubRewardedVideos.hasRewardedVideo(adId);
                        if (!hadAd) {
                                MoPubRewardedVideos.loadRewardedVideo(adId);
                                // The listener is registered through a static call, so repeating
                                // it here makes this object the receiver of the callbacks for this
                                // request.
                                MoPubRewardedVideos.setRewardedVideoListener(this);
                                // The request statistic is logged only when
                                // ADUtil.isNotFastRequestAdDoubleClick returns true for the
                                // entrance; the SDK request above is made either way.
                                if(ADUtil.isNotFastRequestAdDoubleClick(mRemarkEntrance)){
                                        StatisticsManager.logEventDetail("ad_request",mRemarkEntrance,null,"mobpub_media_reward");
                                }
                                LogUtil.e("mopub_reward","AD_REQUEST loadAd mRemarkEntrance:"+ mRemarkEntrance+" id:"+adId);
                        }
                }
        }

        @Override
        public void onInitializationFinished() {
              // Unlike loadAd, this first request skips the cached-video check and the request
              // filter, and it always logs ad_request.
              MoPubRewardedVideos.loadRewardedVideo(adId);
              MoPubRewardedVideos.setRewardedVideoListener(this);
              StatisticsManager.logEventDetail("ad_request",mRemarkEntrance,null,"mobpub_media_reward");
              LogUtil.e("mopub_reward","onInitializationFinished: AD_REQUEST mRemarkEntrance:"+ mRemarkEntrance+" MOBPUB_MEDIA_REWARD");
        }

        @Override
        public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                String source = getAdSource(adUnitId);
                LogUtil.e("mopub_reward","onRewardedVideoLoadSuccess: mRemarkEntrance："+ mRemarkEntrance+" adUnitId:"+ adUnitId);
                StatisticsManager.logEvent("ad_loaded", mRemarkEntrance, source, "mobpub_media_reward");
                // Load success is reported with the construction-time entrance, not the one set by
                // showAd.
                if(mLoadListener!=null){
                        mLoadListener.adLoaded(mEntrance,true);
                }
        }

        @Override
        public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                LogUtil.e("mopub_reward","onRewardedVideoLoadFailure mRemarkEntrance："+ mRemarkEntrance+" errorCode:"+errorCode.toString());
                StatisticsManager.logEventDetail("ad_failed", mRemarkEntrance,null,"mobpub_media_reward");
                // A failure goes straight to the load listener as false. No reload is issued here;
                // the next request waits for a close, a playback error or a show with nothing
                // cached.
                if(mLoadListener!=null){
                        mLoadListener.adLoaded(mEntrance,false);
                }
        }

        @Override
        public void onRewardedVideoStarted(@NonNull String adUnitId) {
                LogUtil.e("mopub_reward","onRewardedVideoStarted mRemarkEntrance："+ mRemarkEntrance+" adUnitId:"+ adUnitId);
        }

        @Override
        public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                LogUtil.e("mopub_reward","onRewardedVideoPlaybackError mRemarkEntrance："+ mRemarkEntrance);
                StatisticsManager.logEventDetail("ad_error", mRemarkEntrance,null,"mobpub_media_reward");
                // A playback error is reported as a close with no reward. rewardCount is cleared
                // only when a listener is present, and a new load follows either way.
                if (mListener != null) {
                        mListener.adClose(true,0);
                        rewardCount= 0;
                }
                loadAd();
        }

        @Override
        public void onRewardedVideoClicked(@NonNull String adUnitId) {
                LogUtil.e("mopub_reward","onRewardedVideoClicked mRemarkEntrance："+ mRemarkEntrance);
                String source = getAdSource(adUnitId);
                StatisticsManager.logEvent("ad_click", mRemarkEntrance, source, "mobpub_media_reward");
        }

        @Override
        public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                // Only the log and the ad_complete statistic depend on adUnitIds being non-empty;
                // the reward amount below is stored regardless.
                if(adUnitIds!=null && adUnitIds.toArray().length>0){
                        LogUtil.e("mopub_reward","onRewardedVideoCompleted: mRemarkEntrance："+ mRemarkEntrance+" reward:"+reward.getAmount());
                        StatisticsManager.logEventDetail("ad_complete", mRemarkEntrance, ""+reward.getAmount(), "mobpub_media_reward");
                }
                // An amount of 5, for example, is kept as 5 here, and the close callback then
                // reports 1. The listener learns only whether a reward was earned, not how much,
                // and zero or a negative amount counts as no reward.
                rewardCount = reward.getAmount();
                if(rewardCount<=1 && rewardCount>0){
                        rewardCount = 1;
                }
        }

        @Override
        public void onRewardedVideoClosed(@NonNull String adUnitId) {
                // When ADUtil.isNotFastCloseAdDoubleClick returns false, the whole close handling
                // is skipped, including the listener call and the count reset, but the reload
                // below still runs.
                if(ADUtil.isNotFastCloseAdDoubleClick(mRemarkEntrance)){
                        String source = getAdSource(adUnitId);
                        StatisticsManager.logEvent("ad_close", mRemarkEntrance, source, "mobpub_media_reward");
                        LogUtil.e("mopub_reward","onRewardedVideoClosed mRemarkEntrance："+ mRemarkEntrance);
                        if (mListener != null) {
                                // Any positive count becomes adClose(true, 1) and is then cleared,
                                // so a later close without a completion reports 0.
                                if (rewardCount>0){
                                        mListener.adClose(true,1);
                                        rewardCount = 0;
                                }else {
                                        mListener.adClose(true,0);
                                }
                        }
                }
                // Every close is followed by loadAd, which requests only if no video is cached.
                loadAd();
        }

        public void showAd(String entrance, RewardAdCloseListener listener) {
                this.mRemarkEntrance = entrance;
                // The listener is registered before the availability check so that show-time
                // callbacks reach this instance.
                MoPubRewardedVideos.setRewardedVideoListener(this);
                LogUtil.e("mopub_reward","showAd: mRemarkEntrance："+mRemarkEntrance+" MpMediaRewardTool:"+this.toString());
                mListener = listener;
                // Cleared so that a reward from an earlier impression cannot be reported for this
                // one.
                rewardCount = 0;
                boolean hadAd = MoPubRewardedVideos.hasRewardedVideo(adId);
                if (hadAd) {
                        MoPubRewardedVideos.showRewardedVideo(adId);
                        // ad_show is logged right after the show request, not from an SDK
                        // callback, and only when ADUtil.isNotFastShowAdDoubleClick allows it.
                        if(ADUtil.isNotFastShowAdDoubleClick(mRemarkEntrance)){
                                String source = getAdSource(adId);
                                StatisticsManager.logEvent("ad_show", mRemarkEntrance, source, "mobpub_media_reward");
                        }
                } else {
                        LogUtil.e("mopub_reward","showAd:mRemarkEntrance"+mRemarkEntrance+" adClose");
                        // With no cached video, the caller gets adClose(false, 0) immediately; the
                        // reload is issued only when a listener was given.
                        if(mListener !=null){
                                mListener.adClose(false,0);
                                loadAd();
                        }
                }
        }
}
