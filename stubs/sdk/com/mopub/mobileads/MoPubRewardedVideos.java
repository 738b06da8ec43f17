// Stand-in for the MoPub SDK rewarded videos: no network, no ad drawn; callbacks arrive on the main looper.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Set<String> available = Collections.synchronizedSet(new HashSet<String>());
    private static volatile MoPubRewardedVideoListener listener;

    private static Map<String, FullscreenAdAdapter> adapters() {
        return MoPubRewardedVideoManager.sInstance.mRewardedAdData.mAdUnitToAdAdapterMap;
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapters().put(adUnitId, new FullscreenAdAdapter(MoPub.getAdditionalNetwork()));
                available.add(adUnitId);
                if (listener != null) {
                    listener.onRewardedVideoLoadSuccess(adUnitId);
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return available.contains(adUnitId);
    }

    /**
     * Reports started, completed with a reward of 1, then closed. The ad is no longer available
     * once shown; its adapter stays in the map until the next load replaces it. Does nothing when
     * no ad is available.
     */
    public static void showRewardedVideo(final String adUnitId) {
        if (!available.remove(adUnitId)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoStarted(adUnitId);
                }
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    Set<String> ids = new HashSet<>();
                    ids.add(adUnitId);
                    listener.onRewardedVideoCompleted(ids, new MoPubReward(1));
                }
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoClosed(adUnitId);
                }
            }
        });
    }
}
