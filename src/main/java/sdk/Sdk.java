package sdk;

// The SDK's entry class, holding the error codes its listeners receive.

public final class Sdk {

    /**
     * Failures forwarded to {@link SdkListener}.
     */
    public enum SdkErrorCode {
        INIT_SANITY_CHECK_FAIL,
        INVALID_ARGUMENT
    }
}
