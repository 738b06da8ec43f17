// Stand-in for the MoPub SDK entry point: no network; reports initialization on the main looper.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    private static volatile boolean sInitialized;
    private static volatile String sAdditionalNetwork;

    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        sAdditionalNetwork = configuration.additionalNetwork;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sInitialized = true;
                if (listener != null) {
                    listener.onInitializationFinished();
                }
            }
        });
    }

    public static boolean isSdkInitialized() {
        return sInitialized;
    }

    public static void onDestroy(Activity activity) {
    }

    public static boolean canCollectPersonalInformation() {
        return true;
    }

    /**
     * Stand-in only: the adapter class of the last configured additional network, which loaded
     * ads name as their base ad class.
     */
    public static String getAdditionalNetwork() {
        return sAdditionalNetwork;
    }
}
