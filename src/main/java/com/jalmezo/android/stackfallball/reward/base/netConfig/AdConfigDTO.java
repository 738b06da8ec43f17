/*
 * Describes one ad-entrance rule, with its snake_case JSON keys mapped through Gson's
 * SerializedName. AdConfigManager.isConfigOpen checks the exclude list first, then
 * allMediumActivated or the include list. It reads action only from the first rule that matches.
 */
package com.jalmezo.android.stackfallball.reward.base.netConfig;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdConfigDTO {

    public String action;
    @SerializedName("ad_entrance")
    public String adEntrance;
    /**
     * Declared as a Boolean, so it can be null. isConfigOpen uses Boolean.TRUE.equals, which
     * counts null as false.
     */
    @SerializedName("all_medium_activated")
    public Boolean allMediumActivated;
    /**
     * Both lists start empty, so a rule built in code without setters matches no channel.
     */
    @SerializedName("include_medium_activated")
    public List<String> includeMediumActivated=new ArrayList<String>();
    @SerializedName("exclude_medium_activated")
    public List<String> excludeMediumActivated=new ArrayList<String>();

    public String getAction() {
        return action;
    }

    public String getAdEntrance() {
        return adEntrance;
    }

    public Boolean getAllMediumActivated() {
        return allMediumActivated;
    }

    public List<String> getExcludeMediumActivated() {
        return excludeMediumActivated;
    }

    public List<String> getIncludeMediumActivated() {
        return includeMediumActivated;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdEntrance(String adEntrance) {
        this.adEntrance = adEntrance;
    }

    public void setAllMediumActivated(Boolean allMediumActivated) {
        this.allMediumActivated = allMediumActivated;
    }

    public void setExcludeMediumActivated(List<String> excludeMediumActivated) {
        this.excludeMediumActivated = excludeMediumActivated;
    }

    public void setIncludeMediumActivated(List<String> includeMediumActivated) {
        this.includeMediumActivated = includeMediumActivated;
    }

}
