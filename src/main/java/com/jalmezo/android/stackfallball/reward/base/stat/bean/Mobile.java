/*
 * Gson data object carrying device, app build, locale, ad attribution and user fields; snake_case
 * JSON keys come from SerializedName, while os, dpi, country and lang keep their field names. The
 * constructor fills every field with a placeholder, so a fresh object serializes with all keys
 * present. Gson also uses this no-arg constructor when reading, so keys missing from the JSON keep
 * those placeholders. Getters and setters wrap the public fields, which other code can also write
 * directly.
 */
package com.jalmezo.android.stackfallball.reward.base.stat.bean;

import com.google.gson.annotations.SerializedName;

public class Mobile {

  @SerializedName("package_name") public String packageName;
  /**
   * Most numbers are boxed and can hold null; Gson leaves a null field out of its output unless
   * serializeNulls is enabled.
   */
  @SerializedName("app_version") public Integer appVersion;
  @SerializedName("app_version_name") public String appVersionName;
  @SerializedName("mobile_id") public String mobileId;
  @SerializedName("mac_md5") public String macMd5;
  public Integer os;
  @SerializedName("os_version") public String osVersion;
  @SerializedName("app_raw_version") public Integer appRawVersion;
  @SerializedName("phone_model") public String phoneModel;
  /**
   * Only Double field; with its -1.0 placeholder, a fresh object serializes screen_inch as -1.0.
   */
  @SerializedName("screen_inch") public Double screenInch;
  @SerializedName("screen_wh") public String screenWH;
  public Integer dpi;
  @SerializedName("upgrade_user") public Boolean isUpgradeUser;
  public String country;
  public String lang;
  @SerializedName("ad_group") public String adGroup;
  @SerializedName("ad_set") public String adSet;
  @SerializedName("install_days") public Integer installDays;
  @SerializedName("net_type") public String netType;
  @SerializedName("media_source") public String mediaSource;
  @SerializedName("ad_campaign") public String adCampaign;
  /**
   * Primitive like userId, so unlike the boxed numbers it can never be null and is always present
   * in Gson output.
   */
  @SerializedName("ad_campaign_id") public long adCampaignId;
  @SerializedName("ad_creative_id") public String adCreativeId;
  @SerializedName("ad_creative_video_id") public String adCreativeVideoId;
  @SerializedName("cpi_price") public String cpiPrice;
  @SerializedName("user_id") public long userId;
  @SerializedName("user_token") public String userToken;

  /**
   * Numeric placeholders are -1 (-1.0 for screenInch) and text placeholders are empty strings,
   * except os, which starts at 1, userId, which starts at 0, and isUpgradeUser, which starts
   * false.
   */
  public Mobile() {
    packageName = "";
    appVersion = -1;
    appVersionName = "";
    mobileId = "";
    macMd5 = "";
    os = 1;
    osVersion = "";
    appRawVersion = -1;
    phoneModel = "";
    screenInch = -1.0;
    screenWH = "";
    dpi = -1;
    // Boxed Boolean set to false here, so a fresh object reports upgrade_user as false rather than
    // leaving it out.
    isUpgradeUser = false;
    country = "";
    lang = "";
    adGroup = "";
    adSet = "";
    installDays = -1;
    netType = "";
    mediaSource = "";
    adCampaign = "";
    adCampaignId = -1;
    adCreativeId = "";
    adCreativeVideoId = "";
    cpiPrice = "";
    userId = 0;
    userToken = "";
  }

  public String getAdCampaign() {
    return adCampaign;
  }

  public long getAdCampaignId() {
    return adCampaignId;
  }

  public String getAdCreativeId() {
    return adCreativeId;
  }

  public String getAdCreativeVideoId() {
    return adCreativeVideoId;
  }

  public String getAdGroup() {
    return adGroup;
  }

  public String getAdSet() {
    return adSet;
  }

  public Integer getAppRawVersion() {
    return appRawVersion;
  }

  public Integer getAppVersion() {
    return appVersion;
  }

  public String getAppVersionName() {
    return appVersionName;
  }

  public String getCountry() {
    return country;
  }

  public String getCpiPrice() {
    return cpiPrice;
  }

  public Integer getDpi() {
    return dpi;
  }

  public Integer getInstallDays() {
    return installDays;
  }

  public String getLang() {
    return lang;
  }

  public String getMacMd5() {
    return macMd5;
  }

  public String getMediaSource() {
    return mediaSource;
  }

  public String getMobileId() {
    return mobileId;
  }

  public String getNetType() {
    return netType;
  }

  /**
   * Returns the constant 1 rather than the os field; there is no setOs, so an os value assigned
   * directly or read from JSON shows in toString and Gson output but never through this getter.
   */
  public Integer getOs() {
    return 1;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getPhoneModel() {
    return phoneModel;
  }

  public Double getScreenInch() {
    return screenInch;
  }

  public String getScreenWH() {
    return screenWH;
  }

  /**
   * The field's is prefix is dropped, so the accessor pair is getUpgradeUser and setUpgradeUser,
   * while the JSON key stays upgrade_user.
   */
  public Boolean getUpgradeUser() {
    return isUpgradeUser;
  }

  public long getUserId() {
    return userId;
  }

  public String getUserToken() {
    return userToken;
  }

  /**
   * Setters only assign, with no checks or trimming; a null String replaces the empty placeholder
   * and is then left out of default Gson output.
   */
  public void setAdCampaign(String adCampaign) {
    this.adCampaign = adCampaign;
  }

  public void setAdCampaignId(long adCampaignId) {
    this.adCampaignId = adCampaignId;
  }

  public void setAdCreativeId(String adCreativeId) {
    this.adCreativeId = adCreativeId;
  }

  public void setAdCreativeVideoId(String adCreativeVideoId) {
    this.adCreativeVideoId = adCreativeVideoId;
  }

  public void setAdGroup(String adGroup) {
    this.adGroup = adGroup;
  }

  public void setAdSet(String adSet) {
    this.adSet = adSet;
  }

  public void setAppRawVersion(Integer appRawVersion) {
    this.appRawVersion = appRawVersion;
  }

  public void setAppVersion(Integer appVersion) {
    this.appVersion = appVersion;
  }

  public void setAppVersionName(String appVersionName) {
    this.appVersionName = appVersionName;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCpiPrice(String cpiPrice) {
    this.cpiPrice = cpiPrice;
  }

  public void setDpi(Integer dpi) {
    this.dpi = dpi;
  }

  public void setInstallDays(Integer installDays) {
    this.installDays = installDays;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public void setMacMd5(String macMd5) {
    this.macMd5 = macMd5;
  }

  public void setMediaSource(String mediaSource) {
    this.mediaSource = mediaSource;
  }

  public void setMobileId(String mobileId) {
    this.mobileId = mobileId;
  }

  public void setNetType(String netType) {
    this.netType = netType;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setPhoneModel(String phoneModel) {
    this.phoneModel = phoneModel;
  }

  public void setScreenInch(Double screenInch) {
    this.screenInch = screenInch;
  }

  public void setScreenWH(String screenWH) {
    this.screenWH = screenWH;
  }

  public void setUpgradeUser(Boolean upgradeUser) {
    isUpgradeUser = upgradeUser;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }

  /**
   * Lists every field in declaration order, wrapping the String ones in single quotes; it reads
   * the os field directly, so it can differ from getOs. A fresh object prints
   * Mobile{packageName='', appVersion=-1, appVersionName='', ... os=1, ...}.
   */
  @Override public String toString() {
    return "Mobile{" + "packageName='" + packageName + '\'' + ", appVersion=" + appVersion
        + ", appVersionName='" + appVersionName + '\'' + ", mobileId='" + mobileId + '\''
        + ", macMd5='" + macMd5 + '\'' + ", os=" + os + ", osVersion='" + osVersion + '\''
        + ", appRawVersion=" + appRawVersion + ", phoneModel='" + phoneModel + '\''
        + ", screenInch=" + screenInch + ", screenWH='" + screenWH + '\'' + ", dpi=" + dpi
        + ", isUpgradeUser=" + isUpgradeUser + ", country='" + country + '\'' + ", lang='" + lang
        + '\'' + ", adGroup='" + adGroup + '\'' + ", adSet='" + adSet + '\'' + ", installDays="
        + installDays + ", netType='" + netType + '\'' + ", mediaSource='" + mediaSource + '\''
        + ", adCampaign='" + adCampaign + '\'' + ", adCampaignId=" + adCampaignId
        + ", adCreativeId='" + adCreativeId + '\'' + ", adCreativeVideoId='" + adCreativeVideoId
        + '\'' + ", cpiPrice='" + cpiPrice + '\'' + ", userId=" + userId + ", userToken='"
        + userToken + '\'' + '}';
  }
}
