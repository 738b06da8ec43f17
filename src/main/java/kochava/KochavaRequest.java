package kochava;

import e.i.d.x.c;

public class KochavaRequest {
    public KochavaRequest(String deviceId, String action, String sdkProtocol, String sdkVersion, String kochavaAppId) {
        this.kochavaDeviceId = deviceId;
        this.action = action;
        this.sdkProtocol = sdkProtocol;
        this.sdkVersion = sdkVersion;
        this.kochavaAppId = kochavaAppId;
    }

    @c("kochava_device_id")
    public String kochavaDeviceId = "";
    @c("action")
    public String action = "";
    @c("sdk_protocol")
    public String sdkProtocol = "";
    @c("sdk_version")
    public String sdkVersion = "";
    @c("kochava_app_id")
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
