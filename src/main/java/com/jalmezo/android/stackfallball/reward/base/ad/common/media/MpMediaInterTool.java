/*
 * Wraps one MoPub interstitial mediated through Pangle. The constructor starts SDK initialization,
 * the initialization callback triggers the first load, and every dismissal triggers the next one.
 * Load results go to the AdLoadedListener tagged with the construction-time entrance. showAd
 * stores the caller's entrance so that each later statistics event carries it, and it hands close
 * or not-ready outcomes to the AdCloseListener passed in. The interstitial object is created
 * lazily on the first load and reused until destroy releases it.
 */
package com.jalmezo.android.stackfallball.reward.base.ad.common.media;

import android.app.Activity;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.PangleAdapterConfiguration;
import com.jalmezo.android.stackfallball.reward.base.ad.common.adListener.AdCloseListener;
import com.jalmezo.android.stackfallball.reward.base.ad.common.adListener.AdLoadedListener;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;
import com.jalmezo.android.stackfallball.reward.base.util.ToolUtil;

import app.stat.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

public class MpMediaInterTool implements SdkInitializationListener, MoPubInterstitial.InterstitialAdListener {

    /**
     * Created on the first loadAd and reused for every later load; set back to null by destroy.
     */
    public MoPubInterstitial mInterstitial;
    public Activity activity;
    public String adId;

    public AdCloseListener mListener;
    public AdLoadedListener mLoadListener;
    /**
     * mEntrance is fixed at construction and is only passed to the load listener. mRemarkEntrance
     * starts as "APP" and is replaced by each showAd, and it tags all logs and statistics from
     * then on.
     */
    public String mEntrance;
    public String mRemarkEntrance = "APP";

    /**
     * Counts consecutive load failures and is reset to 0 on success or once the limit is passed.
     */
    public int failRetryTime = 0;
    public final int maxRetryTime = 0;//限制失败多少次后不在请求

    public MpMediaInterTool(Activity activity, String mediaInterId, String entrance, AdLoadedListener loadedListener) {
        this.activity = activity;
        this.adId = mediaInterId;
        this.mLoadListener = loadedListener;
        this.mEntrance = entrance;

        // The interstitial unit id also serves as the SDK configuration unit, and Pangle is
        // registered with the app id from MopubMediaAdUtil; the first load waits for
        // onInitializationFinished.
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder(mediaInterId);
        builder.withLogLevel(MoPubLog.LogLevel.INFO);
        Map<String, String> configMap = new HashMap<>();
        configMap.put("app_id", MopubMediaAdUtil.pangleAppId());
        builder.withAdditionalNetwork(PangleAdapterConfiguration.class.getName())
                .withMediatedNetworkConfiguration(PangleAdapterConfiguration.class.getName(), configMap);
        SdkConfiguration sdkConfiguration = builder.build();
        MoPub.initializeSdk(activity,sdkConfiguration, this);
        LogUtil.e("mopub_inter","MopubADMediaTool initializeSdk:"+ entrance);
    }

    /**
     * Returns the adapter's source name for statistics, or an empty string when no interstitial
     * exists yet or any call in the chain throws.
     */
    private String getAdSource() {
        if (mInterstitial != null) {
            try {
                return ToolUtil.extractSourceName(mInterstitial.getAdViewController().getBaseAdClassName());
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * Does nothing if no interstitial was ever created. Otherwise it detaches this listener before
     * destroying the ad, so no further callbacks arrive, and then drops the activity and the close
     * listener.
     */
    public void destroy() {
        if (mInterstitial != null) {
            mInterstitial.setInterstitialAdListener(null);
            mInterstitial.destroy();
            mInterstitial = null;
            activity = null;
            mListener = null;
        }
    }

    public boolean isReady(){
        return (mInterstitial != null && mInterstitial.isReady());
    }

    public void loadAd() {
        // The interstitial is built with whatever activity is currently held. The listener is
        // attached on every call, which covers both a new and a reused object.
        if (mInterstitial == null) {
            mInterstitial = new MoPubInterstitial(activity, adId);
        }
         mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();
        LogUtil.e("mopub_inter","loadAd: mRemarkEntrance:"+mRemarkEntrance+" MOBPUB_MEDIA_INTER: id:"+adId);
        StatisticsManager.logEventDetail("ad_request",mRemarkEntrance,null,"mobpub_media_screen");
    }

    @Override
    public void onInitializationFinished() {
        LogUtil.e("mopub_inter","onInitializationFinished: AD_REQUEST "+ mRemarkEntrance +" MOBPUB_MEDIA_INTER");
        // Initialization completion is the only point where this tool's first load is started.
        loadAd();
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        LogUtil.e("mopub_inter","onInterstitialLoaded: keyword:"+ interstitial.getKeywords()
                +" interstitial.getUserDataKeywords()："+ interstitial.getUserDataKeywords()+" mRemarkEntrance:"+ mRemarkEntrance);
        String source = getAdSource();
        StatisticsManager.logEvent("ad_loaded", mRemarkEntrance, source, "mobpub_media_screen");
        // Success clears the failure streak, so the limit counts only consecutive failures.
        failRetryTime = 0;
        if(mLoadListener!=null){
            mLoadListener.adLoaded(mEntrance,true);
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        LogUtil.e("mopub_inter","onInterstitialFailed:"+ errorCode.toString() +" mRemarkEntrance:"+ mRemarkEntrance);
        StatisticsManager.logEventDetail("ad_failed", mRemarkEntrance, null, "mobpub_media_screen");
        // With maxRetryTime 0, the first failure raises the count to 1, which already exceeds the
        // limit. The count resets, the listener receives false, and no reload is issued.
        failRetryTime++;
        if(failRetryTime>maxRetryTime){
            failRetryTime = 0;
            if(mLoadListener!=null){
                mLoadListener.adLoaded(mEntrance,false);
            }
        }else {
            loadAd();
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        LogUtil.e("mopub_inter","StatEvent.AD_SHOW onInterstitialShown mRemarkEntrance:"+ mRemarkEntrance);
        String source = getAdSource();
        StatisticsManager.logEvent("ad_show", mRemarkEntrance, source, "mobpub_media_screen");
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        LogUtil.e("mopub_inter","onInterstitialClicked mRemarkEntrance:"+ mRemarkEntrance);
        String source = getAdSource();
        StatisticsManager.logEvent("ad_click", mRemarkEntrance, source, "mobpub_media_screen");
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        LogUtil.e("mopub_inter","onInterstitialDismissed mRemarkEntrance:"+ mRemarkEntrance);
        // The caller is told the ad was shown before the next load starts, so a fresh interstitial
        // is requested after every dismissal.
        if (mListener != null) {
            mListener.adClose(true);
        }
        StatisticsManager.logEventDetail("ad_close", mRemarkEntrance, null, "mobpub_media_screen");
        loadAd();
    }


    public void showAd(String entrance, AdCloseListener adCloseListener) {
        LogUtil.e("mopub_inter","showAd:"+ entrance);
        // The entrance is stored before showing, so the show, click and close events of this
        // impression carry the caller's entrance.
        this.mRemarkEntrance = entrance;
        if (mInterstitial != null) {
            mInterstitial.setInterstitialAdListener(this);
        }
        mListener = adCloseListener;
        // When nothing is ready, the caller gets adClose(false) at once and no load is started
        // here.
        if (mInterstitial != null && mInterstitial.isReady()) {
            mInterstitial.show();
        } else {
            if (mListener != null) {
                mListener.adClose(false);
            }
        }
    }
}
