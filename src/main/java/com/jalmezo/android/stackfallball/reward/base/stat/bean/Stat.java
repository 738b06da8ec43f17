/*
 * Holds one analytics record as a mutable bean. Its public fields can be read and written directly
 * or through the matching getters and setters, which add no logic. Gson's SerializedName
 * annotations give most fields snake_case JSON keys, while os, dpi, country, lang, event,
 * entrance, location, msg, remark, remark2 and plan keep their Java names as keys. Device and
 * attribution fields start as empty strings or -1, while per-event fields such as entrance,
 * errorCode and msg start as null. With Gson's default settings, null fields are left out of the
 * output.
 */
package com.jalmezo.android.stackfallball.reward.base.stat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Defaults fall into three kinds: -1 or -1.0 on numeric device fields marks a value not yet filled
 * in; primitive fields such as logTime, firstDate, userId and installDaysNature start at 0 and are
 * always written; boxed or String fields with no initializer stay null. Gson builds instances
 * through the implicit no-argument constructor, so a JSON object missing a key keeps the
 * initializer value, for example appVersion stays -1.
 */
public class Stat {

    // 包名
    @SerializedName("package_name")
    public String packageName = "";

    // 版本号数字化
    @SerializedName("app_version")
    public Integer appVersion = -1;

    // 原生版本号
    @SerializedName("app_raw_version")
    public Integer appRawVersion = -1;

    // 显示版本号
    @SerializedName("app_version_name")
    public String appVersionName = "";

    // 移动ID
    @SerializedName("mobile_id")
    public String mobileId = "";

    // 用户ID
    @SerializedName("user_id")
    public long userId = 0;

    // 用户 token
    @SerializedName("user_token")
    public String userToken = "";

    // 操作系统类型,默认为1
    public Integer os = 1;

    // 操作系统版本
    @SerializedName("os_version")
    public String osVersion = "";

    // 手机型号
    @SerializedName("phone_model")
    public String phoneModel = "";

    // 屏幕尺寸
    @SerializedName("screen_inch")
    public Double screenInch = -1.0;

    // 屏幕宽高
    @SerializedName("screen_wh")
    public String screenWH = "";

    // 屏幕密度
    public Integer dpi = -1;

    // 是否升级用户
    @SerializedName("upgrade_user")
    public Boolean isUpgradeUser = false;

    // 国家
    public String country = "";

    // 语言
    public String lang = "";
    // 买量媒体来源
    @SerializedName("media_source")
    public String mediaSource = "";

    // 买量广告活动
    @SerializedName("ad_campaign")
    public String adCampaign = "";

    // 买量渠道组
    @SerializedName("ad_group")
    public String adGroup = "";

    // 买量渠道set
    @SerializedName("ad_set")
    public String adSet = "";

    // 距离首次安装的天数
    @SerializedName("install_days")
    public Integer installDays = -1;

    // 网络类型
    @SerializedName("net_type")
    public String netType = "";

    // 广告活动ID
    @SerializedName("ad_campaign_id")
    public String adCampaignId = "";

    // 广告创意ID
    @SerializedName("ad_creative_id")
    public String adCreativeId = "";

    // 广告站ID
    @SerializedName("ad_site_id")
    public String adSiteId = "";


    // event 是否为安装触发
    @SerializedName("first_install")
    public Boolean isFirstInstall = true;

    // 触发的事件
    public String event = "";

    // 触发事件持续时间
    @SerializedName("event_duration")
    public Long eventDuration = 0L;

    // 触发页面标识（see: StatEntrance.class）
    public String entrance;

    // 位置（广告位 or 其余）
    public String location;

    // error code
    @SerializedName("error_code")
    public Integer errorCode;

    // msg
    public String msg;

    // remark
    public String remark;

    // log 本地时戳
    @SerializedName("log_time")
    public long logTime;

    // remark2
    public String remark2;

    // plan 投放计划
    public String plan;

    // 首次登录日期 时戳
    @SerializedName("first_date")
    public long firstDate;

    // 操作类型
    @SerializedName("operation_type")
    public Integer operationType = 1;
    // 当前计数
    @SerializedName("curr_count")
    public String currCount;
    // 转换计数
    @SerializedName("trans_count")
    public String transCount;
    // 渠道号
    @SerializedName("agent_code")
    public String agentCode;
    // 广告聚合来源
    @SerializedName("ad_network")
    public String adNetwork;
    // 广告渠道
    @SerializedName("ad_channel")
    public String adChannel;
    // 安装日期自然日
    @SerializedName("install_days_nature")
    public int installDaysNature;


    /**
     * Returns the empty string until a setter or direct write changes it, because adCampaign, like
     * the other attribution fields that have initializers, starts as ""; it is null only if a
     * caller stored null.
     */
    public String getAdCampaign() {
        return adCampaign;
    }

    public String getAdCampaignId() {
        return adCampaignId;
    }
    /**
     * Unlike adCampaign, adChannel has no initializer, so this returns null on a fresh instance;
     * adNetwork, agentCode, currCount and transCount behave the same way.
     */
    public String getAdChannel() {
        return adChannel;
    }

    public String getAdCreativeId() {
        return adCreativeId;
    }

    public String getAdGroup() {
        return adGroup;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdSet() {
        return adSet;
    }

    public String getAdSiteId() {
        return adSiteId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    /**
     * A return of -1 means the raw version was never filled in; the Integer box also allows null,
     * which setAppRawVersion accepts.
     */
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

    /**
     * currCount and transCount are held as strings, so they reach JSON as quoted text rather than
     * numbers, and no parsing happens here.
     */
    public String getCurrCount() {
        return currCount;
    }

    /**
     * -1 means density was never set; the JSON key is plain dpi because this field has no
     * SerializedName annotation.
     */
    public Integer getDpi() {
        return dpi;
    }

    public String getEntrance() {
        return entrance;
    }

    /**
     * Null by default, which keeps "no error" apart from a real code of 0; an unset code is
     * omitted from Gson output rather than written as 0.
     */
    public Integer getErrorCode() {
        return errorCode;
    }

    public String getEvent() {
        return event;
    }

    /**
     * Starts at 0L, so an event that never sets a duration reports zero rather than omitting the
     * key.
     */
    public Long getEventDuration() {
        return eventDuration;
    }

    /**
     * firstDate is a primitive long, so it cannot be null: it reads 0 until set and is always
     * present in the JSON, unlike the nullable fields.
     */
    public long getFirstDate() {
        return firstDate;
    }

    /**
     * Reads isFirstInstall, whose JSON key is first_install; it defaults to true, so a record
     * counts as install-triggered until something sets it to false.
     */
    public Boolean getFirstInstall() {
        return isFirstInstall;
    }

    /**
     * installDays uses -1 for unknown, while installDaysNature is a primitive int starting at 0,
     * so for it an unset value cannot be told apart from a real 0.
     */
    public Integer getInstallDays() {
        return installDays;
    }

    public int getInstallDaysNature() {
        return installDaysNature;
    }

    public String getLang() {
        return lang;
    }

    public String getLocation() {
        return location;
    }

    /**
     * 0 until set; being primitive, log_time is always written, so an unset record reports 0
     * rather than leaving the key out.
     */
    public long getLogTime() {
        return logTime;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getMobileId() {
        return mobileId;
    }

    public String getMsg() {
        return msg;
    }

    public String getNetType() {
        return netType;
    }

    /**
     * Defaults to 1, as os does; both are boxed, so a caller may replace the default with null.
     */
    public Integer getOperationType() {
        return operationType;
    }

    public Integer getOs() {
        return os;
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

    public String getPlan() {
        return plan;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemark2() {
        return remark2;
    }

    /**
     * -1.0 marks an unknown screen size; the stored value is returned as is, with no rounding.
     */
    public Double getScreenInch() {
        return screenInch;
    }

    public String getScreenWH() {
        return screenWH;
    }

    public String getTransCount() {
        return transCount;
    }

    public Boolean getUpgradeUser() {
        return isUpgradeUser;
    }

    /**
     * Returns 0 when no user id was set, since the primitive long has no null state.
     */
    public long getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Each setter stores its argument as given, with no check or conversion. Passing null to a
     * String or boxed field replaces its default and, under Gson's default settings, drops that
     * key from the JSON.
     */
    public void setAdCampaign(String adCampaign) {
        this.adCampaign = adCampaign;
    }

    public void setAdCampaignId(String adCampaignId) {
        this.adCampaignId = adCampaignId;
    }

    public void setAdChannel(String adChannel) {
        this.adChannel = adChannel;
    }

    public void setAdCreativeId(String adCreativeId) {
        this.adCreativeId = adCreativeId;
    }

    public void setAdGroup(String adGroup) {
        this.adGroup = adGroup;
    }

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void setAdSet(String adSet) {
        this.adSet = adSet;
    }

    public void setAdSiteId(String adSiteId) {
        this.adSiteId = adSiteId;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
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

    public void setCurrCount(String currCount) {
        this.currCount = currCount;
    }

    public void setDpi(Integer dpi) {
        this.dpi = dpi;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventDuration(Long eventDuration) {
        this.eventDuration = eventDuration;
    }

    public void setFirstDate(long firstDate) {
        this.firstDate = firstDate;
    }

    /**
     * Writes isFirstInstall; the parameter drops the is prefix, but the field keeps its own name
     * and its first_install key.
     */
    public void setFirstInstall(Boolean firstInstall) {
        isFirstInstall = firstInstall;
    }

    public void setInstallDays(Integer installDays) {
        this.installDays = installDays;
    }

    public void setInstallDaysNature(int installDaysNature) {
        this.installDaysNature = installDaysNature;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public void setOs(Integer os) {
        this.os = os;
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

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setScreenInch(Double screenInch) {
        this.screenInch = screenInch;
    }

    public void setScreenWH(String screenWH) {
        this.screenWH = screenWH;
    }

    public void setTransCount(String transCount) {
        this.transCount = transCount;
    }

    /**
     * Writes isUpgradeUser, which defaults to false and is serialized as upgrade_user.
     */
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
     * Builds a debug string listing every field in declaration order. String fields are wrapped in
     * single quotes, so a fresh instance shows entrance='null' for an unset String but
     * packageName='' for an empty one, and primitives print their value, for example logTime=0.
     * Gson serialization does not go through this method.
     */
    @Override
    public String toString() {
        return "Stat{" +
                "packageName='" + packageName + '\'' +
                ", appVersion=" + appVersion +
                ", appRawVersion=" + appRawVersion +
                ", appVersionName='" + appVersionName + '\'' +
                ", mobileId='" + mobileId + '\'' +
                ", userId=" + userId +
                ", userToken='" + userToken + '\'' +
                ", os=" + os +
                ", osVersion='" + osVersion + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", screenInch=" + screenInch +
                ", screenWH='" + screenWH + '\'' +
                ", dpi=" + dpi +
                ", isUpgradeUser=" + isUpgradeUser +
                ", country='" + country + '\'' +
                ", lang='" + lang + '\'' +
                ", mediaSource='" + mediaSource + '\'' +
                ", adCampaign='" + adCampaign + '\'' +
                ", adGroup='" + adGroup + '\'' +
                ", adSet='" + adSet + '\'' +
                ", installDays=" + installDays +
                ", netType='" + netType + '\'' +
                ", adCampaignId='" + adCampaignId + '\'' +
                ", adCreativeId='" + adCreativeId + '\'' +
                ", adSiteId='" + adSiteId + '\'' +
                ", isFirstInstall=" + isFirstInstall +
                ", event='" + event + '\'' +
                ", eventDuration=" + eventDuration +
                ", entrance='" + entrance + '\'' +
                ", location='" + location + '\'' +
                ", errorCode=" + errorCode +
                ", msg='" + msg + '\'' +
                ", remark='" + remark + '\'' +
                ", logTime=" + logTime +
                ", remark2='" + remark2 + '\'' +
                ", plan='" + plan + '\'' +
                ", firstDate=" + firstDate +
                ", operationType=" + operationType +
                ", currCount='" + currCount + '\'' +
                ", transCount='" + transCount + '\'' +
                ", agentCode='" + agentCode + '\'' +
                ", adNetwork='" + adNetwork + '\'' +
                ", adChannel='" + adChannel + '\'' +
                ", installDaysNature=" + installDaysNature +
                '}';
    }

}
