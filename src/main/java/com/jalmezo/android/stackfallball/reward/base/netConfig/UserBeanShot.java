/*
 * Holds one server switch entry: a country, a user channel, a function module and an action
 * string. ShotManager groups entries by function_module and reads action as a number or as an
 * on/off word, depending on the module.
 */
package com.jalmezo.android.stackfallball.reward.base.netConfig;

public class UserBeanShot {
    /**
     * These four constants spell the field names of this class.
     */
    public static final String COUNTRY = "country";
    public static final String USER_CHANNEL = "user_channel";
    public static final String FUNCTION_MODULE = "function_module";
    public static final String ACTION = "action";


    /**
     * Module values compared against function_module. ShotManager reads AD_DELAY, CASH_OUT_LIMIT
     * and BONUS_SWITCH.
     */
    public static final String AD_DELAY = "ad_delay";
    public static final String CASH_OUT_LIMIT = "cash_out_limit";

    public static final String BONUS_SWITCH = "bonus_switch";
    public static final String SUBSCRIPTION_STYLE = "subscription_style";
    public static final String COMICS_STYLE = "comics_style";
    public static final String FREE_ALL = "free_all";

    /**
     * ShotManager's getters never read country, and read user_channel only for bonus_switch
     * entries.
     */
    public String country;
    public String user_channel;
    public String function_module;
    public String action;

    public String getAction() {
        return action;
    }

    public String getCountry() {
        return country;
    }

    public String getFunction_module() {
        return function_module;
    }

    public String getUser_channel() {
        return user_channel;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFunction_module(String function_module) {
        this.function_module = function_module;
    }

    public void setUser_channel(String user_channel) {
        this.user_channel = user_channel;
    }
}
