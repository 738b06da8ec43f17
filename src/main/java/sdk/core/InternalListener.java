package sdk.core;

/**
 * SDK internal listener
 */
public interface InternalListener {

    /**
     * Called on SDK initialization
     *
     * @param status {@link CoreInitializer.InitStatus}
     * @param msg    message
     */
    void onResult(CoreInitializer.InitStatus status, String msg);
}
