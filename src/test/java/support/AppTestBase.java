package support;

import com.jalmezo.android.stackfallball.reward.base.netConfig.AdConfigManager;
import com.jalmezo.android.stackfallball.reward.base.netConfig.EmailManager;
import com.jalmezo.android.stackfallball.reward.base.netConfig.ShotManager;
import com.jalmezo.android.stackfallball.reward.base.unity.UnityTool;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.stat.StatisticsManager;
import app.stat.prefs.StatPrefs;
import app.task.scheduler.TaskScheduler;
import attribution.AttributionManager;
import stubs.server.DeviceStart;
import stubs.server.StubServer;

/**
 * The app as Robolectric starts it from the manifest, pointed at one server stand-in on 127.0.0.1
 * for the whole run. The app's singletons outlive a test in the shared sandbox, so they are dropped
 * after each one, before the next test's Application is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StubServer();
            server.start();
            server.setBaseUrlProperties();
        }
    }

    @After
    public void dropSingletons() {
        StatPrefs.instance = null;
        StatisticsManager.instance = null;
        ShotManager.mInstance = null;
        AdConfigManager.mInstance = null;
        EmailManager.mInstance = null;
        TaskScheduler.release();
        AttributionManager.lastCheckTime = 0;
        forgetAds();
        UnityTool.currenTime = 0;
    }

    /** No ad tools and no entrances waiting to load, as before the first initAdUnit. */
    public static void forgetAds() {
        UnityTool.interMap.clear();
        UnityTool.rewardMap.clear();
        UnityTool.interLoadSet.clear();
        UnityTool.rewardLoadSet.clear();
        UnityTool.priorEntrancesSuper.clear();
    }

    /** Runs the device (main looper and clock, services, due alarms) until done holds; fails after 20 s. */
    public static void runUntil(BooleanSupplier done) {
        try {
            if (!DeviceStart.runUntil(done, 20_000)) {
                throw new AssertionError("not reached in 20 s");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The stats the server received with this event, in order of arrival. */
    public static List<StubServer.ReceivedStat> statsOf(String event) {
        List<StubServer.ReceivedStat> found = new ArrayList<>();
        for (StubServer.ReceivedStat stat : server.stats.toArray(new StubServer.ReceivedStat[0])) {
            if (event.equals(stat.event())) {
                found.add(stat);
            }
        }
        return found;
    }
}
