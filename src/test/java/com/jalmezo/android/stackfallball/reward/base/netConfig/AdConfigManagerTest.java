/*
 * Checks how AdConfigManager decides whether an ad entrance is open for the media source stored
 * under shot_ms. It first uses the configs fetched from the stub server, then a config built by
 * hand. The channel is matched here without regard to case, and an entrance the config does not
 * mention reads as open.
 */
package com.jalmezo.android.stackfallball.reward.base.netConfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jalmezo.android.stackfallball.reward.base.stat.util.ResponseUtil;

import app.net.crypto.DesCipher;
import app.stat.prefs.StatPrefs;
import support.AppTestBase;

public class AdConfigManagerTest extends AppTestBase {

    @Test
    public void adSwitchesByIncludedAndExcludedChannel() {
        // The configs arrive from the server asynchronously, so the test waits until at least one
        // has loaded.
        runUntil(() -> AdConfigManager.getInstance().mAdConfigs.size() > 0);
        AdConfigManager config = AdConfigManager.getInstance();

        StatPrefs.getInstance().putString("shot_ms", "facebook");
        assertFalse(config.isConfigOpen("inter_type"));
        assertTrue(config.isConfigOpen("inter_game_victory_next"));

        StatPrefs.getInstance().putString("shot_ms", "Organic");
        assertTrue(config.isConfigOpen("inter_type"));
        assertFalse(config.isConfigOpen("inter_game_victory_next"));
        // An entrance missing from the config defaults to open.
        assertTrue(config.isConfigOpen("t_no_such_entrance"));

        // Entries without all_medium_activated match by their channel lists alone.
        config.mAdConfigs = ResponseUtil.getAdConfig(DesCipher.encryptString("{t_no_all:["
                + "{action:'on',include_medium_activated:['Facebook']},{action:'off',include_medium_activated:['Organic']}]}"));
        // Organic is still the stored channel, so its off entry decides.
        assertFalse(config.isConfigOpen("t_no_all"));
    }
}
