/*
 * Drives the app through Robolectric. Launching the Unity activity sends the open statistics and
 * lets the main server schedule its two periodic tasks; the tests then check the stored net time
 * and the daily alarm's stat. The scheduler and the first-install bookkeeping are also exercised
 * directly. Network replies and scheduled work finish asynchronously, so the tests poll with
 * runUntil and read the stub server's received stats through statsOf.
 */
package com.jalmezo.android.stackfallball.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.pm.PackageInfo;

import com.jalmezo.android.stackfallball.reward.base.netConfig.ShotManager;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import app.stat.prefs.StatPrefs;
import app.task.scheduler.ScheduledTask;
import app.task.scheduler.TaskScheduler;
import support.AppTestBase;

public class StackBallAppTest extends AppTestBase {

    @Test
    public void startSendsOpenStatsAndMainServerSchedulesBothTasks() {
        // setup() takes the activity through create, start and resume, after which the app reports
        // it as both the Unity activity and the top activity.
        ActivityController<UnityPlayerActivity> launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertSame(launcher.get(), StackBallApp.getUnityActivity());
        assertSame(launcher.get(), StackBallApp.getTopActivity());

        // Both scheduler tasks, the install_days stat and the shot switches arrive asynchronously,
        // so the test waits for all of them before asserting.
        runUntil(() -> TaskScheduler.instance != null && TaskScheduler.instance.taskMap.size() == 2
                && !statsOf("install_days").isEmpty() && ShotManager.getInstance().mShotData.size() > 0);
        assertFalse(statsOf("first_open_self").isEmpty());
        assertFalse(statsOf("app_start").isEmpty());
        assertTrue(TaskScheduler.instance.taskMap.containsKey("check_time_key"));
        assertTrue(TaskScheduler.instance.taskMap.containsKey("stat_check_key"));
    }

    @Test
    public void mainServerTasksStoreNetTimeAndSendDailyStat() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Rounded down to the whole second, so a net time stored with its milliseconds dropped
        // still counts as not earlier than this start.
        long before = System.currentTimeMillis() / 1000 * 1000;
        runUntil(() -> StatPrefs.getInstance().getLong("key_net_timestamp", -1) > 0);
        long netTime = StatPrefs.getInstance().getLong("key_net_timestamp", -1);
        assertTrue(netTime >= before && netTime <= System.currentTimeMillis());

        // A day on: the daily alarm fires.
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        // Only one-shot alarms set more than a minute ahead are fired, which picks out the daily
        // alarm and leaves repeating alarms alone.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.getIntervalMs() == 0 && alarm.getTriggerAtMs() > System.currentTimeMillis() + 60_000) {
                alarms.fireAlarm(alarm);
            }
        }
        runUntil(() -> !statsOf("one_day_inter_keep").isEmpty());
        assertEquals(2, statsOf("one_day_inter_keep").get(0).stat.get("operation_type").getAsInt());
    }

    @Test
    public void tasksSharingAnActionEachFire() {
        List<String> ran = new ArrayList<>();
        for (String key : new String[]{"t_task_a", "t_task_b"}) {
            // Each task records its own key when it runs, so the list shows which tasks fired.
            ScheduledTask task = new ScheduledTask() {
                @Override public void execute() {
                    ran.add(getKey());
                }
            };
            task.setKey(key);
            // Both tasks share one action, and the test needs both to run, so a second task with
            // the same action must not replace the first.
            task.setAction("scheduler_action_upload_stat_info");
            // Set one second ahead, so runUntil has to wait for the scheduler to fire them.
            task.setTriggerAt(System.currentTimeMillis() + 1000);
            TaskScheduler.getInstance(RuntimeEnvironment.getApplication()).scheduleTask(task);
        }
        runUntil(() -> ran.size() == 2);
    }

    @Test
    public void firstInstallCodeIsThisVersionAndAnUpgradeIsSeen() {
        StatPrefs prefs = StatPrefs.getInstance();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // First opened before any install code was stored, now at version 7, later 8.
        prefs.prefs.edit().remove("key_first_install_code").commit();
        info.versionCode = 7;
        // With version 7 current, checkFirstInstall records 7 as the install code, so moving to
        // version 8 reads as a version change.
        prefs.checkFirstInstall();
        info.versionCode = 8;
        assertTrue(prefs.isVersionChanged());

        // A fresh install of version 8.
        prefs.prefs.edit().clear().commit();
        prefs.checkFirstInstall();
        assertEquals(8, prefs.getFirstInstallCode());
        assertFalse(prefs.isVersionChanged());
    }
}
