/*
 * Request body for the attribution query, holding five strings sent under the snake_case names
 * from the SerializedName annotations. The constructor overwrites every empty-string default,
 * including with null when a caller passes null.
 */
package kochava;

import com.google.gson.annotations.SerializedName;

public class KochavaRequest {
    public KochavaRequest(String deviceId, String action, String sdkProtocol, String sdkVersion, String kochavaAppId) {
        this.kochavaDeviceId = deviceId;
        this.action = action;
        this.sdkProtocol = sdkProtocol;
        this.sdkVersion = sdkVersion;
        this.kochavaAppId = kochavaAppId;
    }

    @SerializedName("kochava_device_id")
    public String kochavaDeviceId = "";
    @SerializedName("action")
    public String action = "";
    @SerializedName("sdk_protocol")
    public String sdkProtocol = "";
    @SerializedName("sdk_version")
    public String sdkVersion = "";
    @SerializedName("kochava_app_id")
    public String kochavaAppId = "";

    @Override
    public String toString() {
        return "KochavaBean{" +
                "kochavaDeviceId='" + kochavaDeviceId + '\'' +
                ", action='" + action + '\'' +
                ", sdkProtocol='" + sdkProtocol + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", kochavaAppId='" + kochavaAppId + '\'' +
                '}';
    }
}
