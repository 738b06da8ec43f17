package com.jalmezo.android.stackfallball.reward.base.stat.bean;

/**
 * <p>定义触发 event 的 entrance 标识
 **/
public class StatEntrance {
    /**
     * 应用
     */
    public static final String APP = "app";
    /**
     * 首页
     */
    public static final String HOME = "home";
    /**
     * 首页奖励按钮
     */
    public static final String HOME_PRIZE = "home_prize";
    /**
     * 设置
     */
    public static final String SETTING = "setting";
    /**
     * 运动过程中退出
     */
    public static final String TRAIN_EXIT = "train_exit";
    /**
     * 运动完成
     */
    public static final String TRAIN_FINISH = "train_finish";
    /**
     * 课程页
     */
    public static final String WORKOUT_LESSON = "workout_lesson";
    /**
     * 启动页
     */
    public static final String LAUNCHER = "launcher";
}
