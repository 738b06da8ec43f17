// Stand-in for the device: boots the app under Robolectric (its host here) as a device does, for the README's start command.
package stubs.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.jalmezo.android.stackfallball.reward.base.netConfig.AdConfigManager;
import com.jalmezo.android.stackfallball.reward.base.netConfig.ShotManager;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.stat.prefs.StatPrefs;
import app.task.scheduler.ScheduledTask;
import app.task.scheduler.TaskScheduler;

@RunWith(RobolectricTestRunner.class)
public class DeviceStart {

    public static StubServer server;

    /** Before the Application is created, so the app builds its clients against this server. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        server.start();
        server.setBaseUrlProperties();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the device (main looper and clock, requested services, due alarms) until done holds or timeoutMs pass. */
    public static boolean runUntil(BooleanSupplier done, long timeoutMs) throws Exception {
        long end = System.nanoTime() + timeoutMs * 1_000_000;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            startRequestedServices();
            fireDueAlarms();
            Thread.sleep(20);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static void startRequestedServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Each start builds a fresh service and calls onCreate with start id 1, unlike
            // Android, which reuses a running service and raises the start id on each start.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    public static void fireDueAlarms() {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Trigger times are compared with the wall clock whatever the alarm type, unlike
            // Android, which times ELAPSED_REALTIME alarms from boot.
            if (alarm.getTriggerAtMs() <= System.currentTimeMillis()) {
                alarms.fireAlarm(alarm);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        boolean done = runUntil(() -> TaskScheduler.instance != null && TaskScheduler.instance.taskMap.size() == 2
                && StatPrefs.getInstance().getLong("key_net_timestamp", -1) > 0
                && ShotManager.getInstance().mShotData.size() > 0
                && AdConfigManager.getInstance().mAdConfigs.size() > 0, 30_000);

        System.out.println("== started: " + done);
        System.out.println("== stats the server received:");
        for (StubServer.ReceivedStat stat : server.stats.toArray(new StubServer.ReceivedStat[0])) {
            System.out.println("   " + stat.event() + " from " + stat.device.get("package_name") + " " + stat.device.get("phone_model"));
        }
        System.out.println("== switches served: " + server.shotsServed + ", ad switches served: " + server.adShotsServed
                + ", attributions served: " + server.attributionsServed + ", times served: " + server.timesServed);
        ShotManager shot = ShotManager.getInstance();
        System.out.println("== switches in the app: bonus shown " + shot.getBonusShow() + ", ad delay " + shot.getAdDelaySeconds()
                + " s, cash-out limit " + shot.getAmountLimit() + ", ad entrances " + AdConfigManager.getInstance().mAdConfigs.keySet());
        System.out.println("== tasks MainServer scheduled:");
        if (TaskScheduler.instance != null) {
            for (ScheduledTask task : TaskScheduler.instance.taskMap.values()) {
                System.out.println("   " + task.getKey() + " " + task.getAction() + " every " + task.getInterval() + " ms, next at " + task.getTriggerAt());
            }
        }
        System.out.println("== net time stored: " + StatPrefs.getInstance().getLong("key_net_timestamp", -1)
                + " (local clock " + System.currentTimeMillis() + ")");
    }
}
