/*
 * Names the analytics events as String constants, grouped into app start and attribution, the ad
 * lifecycle from request through completion, and the steps of the rating and feedback dialogs.
 * Each value is lowercase snake_case. FIRST_OPEN's value carries a _self suffix that the constant
 * name lacks, and INSTALL_DAYS equals the install_days key Stat uses for its installDays field.
 */
package com.jalmezo.android.stackfallball.reward.base.stat.bean;

/**
 * Holds only static final String constants, so members are reached without an instance and can
 * serve as switch case labels. Changing a value changes the exact event string that every
 * comparison against that constant matches, while the constant's name stays the same.
 */
public class StatEvent {
    /**
     * 归因数据上传事件
     */
    public static final String ATTRIBUTION_COLLECTION = "attribution_collection";
    /**
     * 应用启动
     */
    public static final String APP_START = "app_start";
    /**
     * 用户首次打开
     */
    public static final String FIRST_OPEN = "first_open_self";
    /**
     * 安装天数
     */
    public static final String INSTALL_DAYS = "install_days";
    /**
     * 一日留存数据
     */
    public static final String ONE_DAY_INTER_KEEP = "one_day_inter_keep";
    /**
     * 广告请求
     */
    public static final String AD_REQUEST = "ad_request";
    /**
     * 广告加载成功
     */
    public static final String AD_LOADED = "ad_loaded";
    /**
     * 广告加载失败
     */
    public static final String AD_FAILED = "ad_failed";
    /**
     * 广告展示
     */
    public static final String AD_SHOW = "ad_show";
    /**
     * 广告关闭
     */
    public static final String AD_CLOSE = "ad_close";
    /**
     * 广告点击
     */
    public static final String AD_CLICK = "ad_click";
    /**
     * 广告完成
     */
    public static final String AD_COMPLETE = "ad_complete";
    /**
     * 奖励展示
     */
    public static final String BONUS_SHOW = "bonus_show";
    /**
     * 广告错误
     */
    public static final String AD_ERROR = "ad_error";
    /**
     * 买量渠道汇总
     */
    public static final String BUY_CHANNEL_ALL = "buy_channel_all";
    /**
     * 评分弹窗展示
     */
    public static final String RATE_DIALOG_SHOW = "rate_dialog_show";
    /**
     * 评分弹窗高分
     */
    public static final String RATE_HIGH_SHOW = "rate_high_show";
    /**
     * 评分弹窗低分点击
     */
    public static final String RATE_LOW_CLICK = "rate_low_click";
    /**
     * Feedback弹窗展示
     */
    public static final String RATE_FEEDBACK_DIALOG_SHOW = "rate_feedback_dialog_show";
    /**
     * Feedback弹窗取消
     */
    public static final String RATE_FEEDBACK_DIALOG_CANCEL = "rate_feedback_dialog_cancel";
    /**
     * Feedback弹窗确认
     */
    public static final String RATE_FEEDBACK_DIALOG_SURE = "rate_feedback_dialog_sure";
    /**
     * Feedback弹窗返回
     */
    public static final String RATE_FEEDBACK_DIALOG_BACK = "rate_feedback_dialog_back";
}
