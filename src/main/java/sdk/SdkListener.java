/*
 * Callback through which the SDK reports an error code with a message.
 */
package sdk;

import sdk.Sdk.SdkErrorCode;

public interface SdkListener {

    void onResult(SdkErrorCode code, String msg);

}
