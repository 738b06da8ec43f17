/*
 * Starts the SDK in three ordered steps: it loads configuration, registers the caller's listener
 * in ListenerRegistry, then hands the rest to CoreInitializer. CoreInitializer receives an adapter
 * listener that translates core statuses into SdkErrorCode values.
 */
package sdk.core.init;

import android.app.Activity;

import sdk.SdkListener;
import sdk.Sdk.SdkErrorCode;
import sdk.core.CoreInitializer;
import sdk.core.InternalListener;
import sdk.core.init.registry.ListenerRegistry;
import sdk.core.config.ConfigLoader;

public final class SdkInitializer {

    /**
     * SDK initialization
     *
     * @param appId    application id
     * @param listener result listener
     */
    public static void init(Activity activity, String appId, final SdkListener listener, boolean complied, boolean debug) {
        ConfigLoader.load();
        registerListener(listener);
        // Only INIT_SANITY_CHECK_FAIL and INVALID_ARGUMENT are forwarded to the caller, each
        // mapped to the SdkErrorCode of the same name; any other status produces no callback from
        // this adapter.
        CoreInitializer.init(activity, appId, new InternalListener() {
            @Override
            public final void onResult(CoreInitializer.InitStatus status, String msg) {
                if (status == CoreInitializer.InitStatus.INIT_SANITY_CHECK_FAIL) {
                    listener.onResult(SdkErrorCode.INIT_SANITY_CHECK_FAIL, msg);
                } else if (status == CoreInitializer.InitStatus.INVALID_ARGUMENT) {
                    listener.onResult(SdkErrorCode.INVALID_ARGUMENT, msg);
                }
            }
        }, complied, debug);
    }

    public static void registerListener(SdkListener listener) {
        ListenerRegistry.addListener(listener);
    }

}
