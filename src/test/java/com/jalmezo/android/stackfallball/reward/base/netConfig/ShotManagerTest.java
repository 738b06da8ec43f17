package com.jalmezo.android.stackfallball.reward.base.netConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.net.crypto.DesCipher;
import app.stat.prefs.StatPrefs;
import support.AppTestBase;

public class ShotManagerTest extends AppTestBase {

    @Test
    public void switchesFromTheServerAndStoredValuesWhenOffline() {
        runUntil(() -> ShotManager.getInstance().mShotData.size() > 0);
        ShotManager shot = ShotManager.getInstance();
        assertTrue(shot.getBonusShow());
        assertEquals(5, shot.getAdDelaySeconds());
        assertEquals(20.5f, shot.getAmountLimit(), 0);

        // No switches (offline, nothing cached): the values stored from the server are kept.
        shot.mShotData.clear();
        assertTrue(shot.getBonusShow());
        assertEquals(5, shot.getAdDelaySeconds());
        assertEquals(20.5f, shot.getAmountLimit(), 0);
    }

    @Test
    public void bonusSwitchByAllThenByStoredChannel() {
        // The constructor restores the cached switches: entries without and with a channel listed
        // before the ALL entry.
        StatPrefs.getInstance().putString("key_config_data", DesCipher.encryptString("["
                + "{\"function_module\":\"bonus_switch\",\"action\":\"off\"},"
                + "{\"user_channel\":\"Facebook\",\"function_module\":\"bonus_switch\",\"action\":\"off\"},"
                + "{\"user_channel\":\"ALL\",\"function_module\":\"bonus_switch\",\"action\":\"on\"}]"));
        ShotManager.mInstance = null;
        ShotManager shot = ShotManager.getInstance();
        StatPrefs.getInstance().putString("shot_ms", "facebook");
        assertTrue(shot.getBonusShow());

        shot.mShotData.get(UserBeanShot.BONUS_SWITCH).removeIf(bean -> "ALL".equals(bean.user_channel));
        StatPrefs.getInstance().putString("shot_ms", "Organic");
        assertTrue(shot.getBonusShow()); // no entry for the channel: the value stored by the last answer
        StatPrefs.getInstance().putString("shot_ms", "facebook");
        assertFalse(shot.getBonusShow());
    }
}
