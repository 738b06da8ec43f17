/*
 * Runs UnityTool's interstitial and rewarded ads end to end against the stub server and the MoPub
 * SDK under Robolectric. The @Before method clears the static ad state, counts the stats already
 * received, initialises the ad units on a launched activity, and waits until both ad kinds are
 * loaded and the attribution and ad configs have arrived. The tests then compare stat counts
 * against those baselines. Entrance switches follow the shot_ms channel, which the setup
 * overwrites once attribution has been stored.
 */
package com.jalmezo.android.stackfallball.reward.base.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonPrimitive;
import com.jalmezo.android.stackfallball.reward.base.ad.common.ADUtil;
import com.jalmezo.android.stackfallball.reward.base.ad.common.media.MpMediaRewardTool;
import com.jalmezo.android.stackfallball.reward.base.netConfig.AdConfigManager;
import com.jalmezo.android.stackfallball.reward.base.util.AppUtils;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.stat.prefs.StatPrefs;
import stubs.server.StubServer;
import support.AppTestBase;

public class UnityToolAdTest extends AppTestBase {

    /**
     * Remarks that the stats carry for the interstitial tool and for the rewarded media tool.
     */
    private static final String SCREEN = "mobpub_media_screen";
    private static final String REWARD = "mobpub_media_reward";
    /**
     * One entry per interstitial close callback, written as the entrance followed by the result.
     */
    private final List<String> closes = new ArrayList<>();
    /**
     * Stat counts taken before setup, so later checks look only at stats added since then.
     */
    private int interRequests;
    private int interLoads;
    private int rewardLoads;

    @Before
    public void loadAds() {
        // These statics outlive a test. The deleted entrances, the click-debounce time and the
        // per-ad show and close times are reset so that an earlier test cannot block a show.
        UnityTool.deleteEntrances = Collections.emptyList();
        AppUtils.sLastClickTime = 0;
        ADUtil.sLastShowTime.clear();
        ADUtil.sLastCloseTime.clear();
        interRequests = count("ad_request", "APP", SCREEN);
        interLoads = count("ad_loaded", "APP", SCREEN);
        rewardLoads = count("ad_loaded", "APP", REWARD);
        UnityTool.initAdUnit(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get());
        // Right after initAdUnit, each ad kind has exactly one load pending.
        assertEquals("[inter_type]", UnityTool.interLoadSet.toString());
        assertEquals("[reward_type]", UnityTool.rewardLoadSet.toString());
        // The reward tool is made only from the interstitial's adLoaded chain.
        runUntil(() -> UnityTool.rewardMap.containsKey(UnityTool.REWARD_TYPE) && UnityTool.interLoadSet.isEmpty()
                && UnityTool.rewardLoadSet.isEmpty() && MoPubRewardedVideos.hasRewardedVideo(UnityTool.getRewardId())
                && UnityTool.interMap.get(UnityTool.INTER_TYPE).isReady()
                && !StatPrefs.getInstance().getString("shot_adc", "").isEmpty()
                && AdConfigManager.getInstance().mAdConfigs.size() > 0);
        // Once the attribution is stored it is not asked again: the channel stays Facebook, for
        // which the server's ad switches close inter_type and open inter_game_victory_next.
        StatPrefs.getInstance().putString("shot_ms", "Facebook");
    }

    @After
    public void undelete() {
        UnityTool.deleteEntrances = Arrays.asList();
    }

    /**
     * Counts the received stats for the event whose entrance and remark both match. A missing
     * field gives null, and JsonPrimitive.equals(null) is false, so such a stat never matches.
     */
    private static int count(String event, String entrance, String remark) {
        int n = 0;
        for (StubServer.ReceivedStat s : statsOf(event)) {
            if (new JsonPrimitive(entrance).equals(s.stat.get("entrance")) && new JsonPrimitive(remark).equals(s.stat.get("remark"))) {
                n++;
            }
        }
        return n;
    }

    private void showInter(String entrance) {
        UnityTool.showInterAD(true, entrance, ok -> closes.add(entrance + " " + ok));
        // Shown and dismissed, or refused, without the 3 s loading-dialog wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialShowsOnceAMinuteAndNotForClosedOrDeletedEntrances() {
        String victory = UnityTool.INTER_GAME_VICTORY_NEXT;
        // Holds the time of the last shown interstitial for the victory entrance; a show within
        // DELAY_SHOW_TIME of it is refused.
        String key = "key_ad_deday_time_inter_type_cash_level_finish";
        StatPrefs prefs = StatPrefs.getInstance();
        int shows = count("ad_show", victory, SCREEN);
        int closeStats = count("ad_close", victory, SCREEN);

        // inter_type is switched off for the channel set in setup, so it is refused with false.
        showInter(UnityTool.INTER_TYPE);
        long before = System.currentTimeMillis();
        showInter(victory);
        long stamp = prefs.getLong(key, 0);
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
        // A second show inside the window is refused and leaves the stamp unchanged.
        showInter(victory);
        assertEquals(stamp, prefs.getLong(key, 0));

        // A minute on, a deleted entrance is still refused and leaves the window unused.
        prefs.putLong(key, stamp - UnityTool.DELAY_SHOW_TIME);
        UnityTool.deleteEntrances = Arrays.asList(victory);
        // Refused because the entrance is deleted, so the stamp is not rewritten.
        showInter(victory);
        assertEquals(stamp - UnityTool.DELAY_SHOW_TIME, prefs.getLong(key, 0));
        UnityTool.deleteEntrances = Collections.emptyList();
        showInter(victory);

        // Results in call order: inter_type switched off, the first victory show, a repeat inside
        // the window, the deleted entrance, and a show after the window.
        assertEquals(Arrays.asList("inter_type false", victory + " true", victory + " false", victory + " false",
                victory + " true"), closes);
        // Refill requests, refill loads, and exactly two shows and two closes for the victory
        // entrance all reach the server asynchronously.
        runUntil(() -> count("ad_request", "APP", SCREEN) > interRequests && count("ad_loaded", "APP", SCREEN) > interLoads
                && count("ad_loaded", "APP", REWARD) > rewardLoads
                && count("ad_show", victory, SCREEN) == shows + 2 && count("ad_close", victory, SCREEN) == closeStats + 2);
    }

    @Test
    public void adsAskedForBeforeAnyInitStillLoad() {
        // Organic keeps inter_type open, unlike the channel set in setup.
        Activity activity = AppUtils.getWeakActivity(true);
        StatPrefs.getInstance().putString("shot_ms", "Organic");
        // As before the first initAdUnit: no tools, nothing pending, the cached video used up.
        forgetAds();
        // With no listener set, showing the cached video uses it up without going through the
        // reward tool.
        MoPubRewardedVideos.setRewardedVideoListener(null);
        MoPubRewardedVideos.showRewardedVideo(UnityTool.getRewardId());
        // With no tool present, isRewardReady still answers true, and the wait below sees the
        // video refilled.
        assertTrue(UnityTool.isRewardReady(activity, UnityTool.REWARD_TYPE));
        runUntil(() -> MoPubRewardedVideos.hasRewardedVideo(UnityTool.getRewardId()));

        forgetAds();
        // With no tool present the interstitial is not ready, but the wait below sees one built
        // and loaded for that entrance.
        assertFalse(UnityTool.isInterReady(activity, UnityTool.INTER_TYPE));
        runUntil(() -> UnityTool.interMap.containsKey(UnityTool.INTER_TYPE) && UnityTool.interMap.get(UnityTool.INTER_TYPE).isReady());
    }

    @Test
    public void rewardPaysOnlyAfterCompletionAndDropsARepeatedClose() throws Exception {
        String lucky = UnityTool.REWARD_TYPE_LUCKY;
        List<String> rewards = new ArrayList<>();
        int shows = count("ad_show", lucky, REWARD);
        int closeStats = count("ad_close", lucky, REWARD);

        // Idling the main looper shows the video and completes it, paying 1.
        UnityTool.showRewardAD(true, lucky, (ok, n) -> rewards.add(ok + " " + n));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true 1]", rewards.toString());

        // A close without a completion pays 0; the same close again within 500 ms is dropped.
        MpMediaRewardTool tool = UnityTool.rewardMap.get(UnityTool.REWARD_TYPE);
        // Waits out the fast-click interval so that this close is not taken as a repeat of the
        // show's own close.
        Thread.sleep(ADUtil.FAST_CLICK_INTERVAL + 100);
        tool.onRewardedVideoClosed(UnityTool.getRewardId());
        // This close comes within FAST_CLICK_INTERVAL of the previous one, so it is dropped and
        // pays nothing.
        tool.onRewardedVideoClosed(UnityTool.getRewardId());
        assertEquals("[true 1, true 0]", rewards.toString());

        // At least two close stats are expected: the one from the show's own close and the one
        // from the extra close.
        runUntil(() -> count("ad_show", lucky, REWARD) == shows + 1 && count("ad_close", lucky, REWARD) >= closeStats + 2
                && count("ad_complete", lucky, REWARD) == 1);
        List<StubServer.ReceivedStat> completes = statsOf("ad_complete");
        assertEquals("1", completes.get(completes.size() - 1).stat.get("location").getAsString());
        // Allows time for a late stat from the dropped close to arrive, so an unchanged count
        // shows it was never sent.
        Thread.sleep(300);
        assertEquals(closeStats + 2, count("ad_close", lucky, REWARD));
    }
}
