// Stand-in for the MoPub SDK interstitial: no network, no ad drawn; callbacks arrive on the main looper.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;

public class MoPubInterstitial {
    private final AdViewController adViewController = new AdViewController();
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        adViewController.setAdUnitId(adUnitId);
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loading always succeeds here, so onInterstitialFailed is never called, unlike MoPub, where a
     * load can fail.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                adViewController.setBaseAdClassName(MoPub.getAdditionalNetwork());
                if (listener != null) {
                    listener.onInterstitialLoaded(MoPubInterstitial.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Reports the ad shown, then dismissed as if the viewer closed it. Does nothing when not ready.
     */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        // No activity is started here, unlike MoPub, which opens a fullscreen activity and reports
        // the dismissal only when the viewer closes it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialShown(MoPubInterstitial.this);
                }
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDismissed(MoPubInterstitial.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }

    public String getKeywords() {
        return adViewController.getKeywords();
    }

    public String getUserDataKeywords() {
        return adViewController.getUserDataKeywords();
    }

    public AdViewController getAdViewController() {
        return adViewController;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
