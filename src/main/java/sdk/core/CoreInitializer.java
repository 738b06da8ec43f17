package sdk.core;

// The SDK's core init, checking its arguments and reporting the outcome to the listener.

import android.app.Activity;
import android.text.TextUtils;

public final class CoreInitializer {

    public enum InitStatus {
        SUCCESS,
        INIT_SANITY_CHECK_FAIL,
        INVALID_ARGUMENT
    }

    /**
     * Reports INVALID_ARGUMENT when there is no app id, INIT_SANITY_CHECK_FAIL when there is no
     * usable activity (null, finishing or destroyed), SUCCESS otherwise. complied and debug are
     * taken for the caller's signature; nothing here depends on them.
     */
    public static void init(Activity activity, String appId, InternalListener listener, boolean complied, boolean debug) {
        InitStatus status;
        String msg;
        if (TextUtils.isEmpty(appId)) {
            status = InitStatus.INVALID_ARGUMENT;
            msg = "appId is empty";
        } else if (activity == null) {
            status = InitStatus.INIT_SANITY_CHECK_FAIL;
            msg = "activity is null";
        } else if (activity.isFinishing() || activity.isDestroyed()) {
            status = InitStatus.INIT_SANITY_CHECK_FAIL;
            msg = "activity is finishing";
        } else {
            status = InitStatus.SUCCESS;
            msg = "success";
        }
        if (listener != null) {
            listener.onResult(status, msg);
        }
    }
}
