/*
 * A singleton that runs ScheduledTasks through AlarmManager broadcasts. scheduleTask stores a task
 * by key and sets a one-shot alarm whose intent carries that key. A receiver registered at
 * construction looks the task up and executes it. It then re-arms a PERIOD task by its interval
 * and a CLOCKING task for the next day, or else cancels it. taskMap is shared by callers and the
 * receiver and is guarded by synchronizing on it. release cancels every alarm, unregisters the
 * receiver and drops the singleton.
 */
package app.task.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;

import java.util.Calendar;
import java.util.HashMap;

public class TaskScheduler {

    /**
     * Kept so clearAll can unregister it.
     */
    public BroadcastReceiver receiver;
    public Context context;
    public AlarmManager alarmManager;
    public HashMap<String, ScheduledTask> taskMap;

    public static TaskScheduler instance;


    /**
     * With a null context nothing is set up, and the scheduling and cancelling methods return
     * early.
     */
    public TaskScheduler(Context context) {
        if(context != null) {
            this.context = context;
            alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            taskMap = new HashMap<>();
            registerReceiver(context);
        }
    }


    /**
     * Only the first caller's context is used; later contexts are ignored until release.
     */
    public static synchronized TaskScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new TaskScheduler(context);
        }
        return instance;
    }

    public final void registerReceiver(Context context) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if("scheduler_action_obtain_net_time".equals(action)
                        || "scheduler_action_upload_stat_info".equals(action)) {
                    String taskKey = intent.getStringExtra("key_scheduler_task");
                    if(!TextUtils.isEmpty(taskKey) && taskMap != null) {
                        ScheduledTask schedulerTask = null;
                        // The lock is held only for the lookup, so execute runs without holding
                        // taskMap.
                        synchronized (taskMap) {
                            schedulerTask = taskMap.get(taskKey);
                        }
                        // A removed key or a cancelled task makes a late alarm do nothing.
                        if(schedulerTask != null && !schedulerTask.isCancelled()) {
                            LogUtil.d("SchedulerManager","onReceive()---taskKey：" + taskKey + " action: " + action);

                            if (schedulerTask.getType() == ScheduledTask.TaskType.PERIOD) {
                                schedulerTask.execute();
                                if(schedulerTask.getInterval() > 0) {
                                    // The next time is taken after execute returns. Example: with
                                    // interval 3600000, the task fires again one hour after its
                                    // run finishes.
                                    schedulerTask.setTriggerAt(System.currentTimeMillis() + schedulerTask.getInterval());
                                    scheduleTask(schedulerTask);
                                } else {
                                    cancelTask(schedulerTask);
                                }
                            } else if (schedulerTask.getType() == ScheduledTask.TaskType.CLOCKING) {
                                Calendar calendar = Calendar.getInstance();
                                int clockHour = schedulerTask.getClockHour();
                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                int minute = calendar.get(Calendar.MINUTE);
                                //只在规定整点后的5分钟内执行定时任务
                                if (hour == clockHour && minute < 5) {
                                    schedulerTask.execute();
                                }
                                // Example: fired Monday 08:02 with clockHour 8 gives a trigger of
                                // Tuesday 08:00:00. Milliseconds are not reset.
                                if (clockHour > 0) {
                                    calendar.add(Calendar.DATE, 1);
                                    calendar.set(Calendar.HOUR_OF_DAY, clockHour);
                                    calendar.set(Calendar.MINUTE, 0);
                                    calendar.set(Calendar.SECOND, 0);
                                    schedulerTask.setTriggerAt(calendar.getTimeInMillis());
                                    scheduleTask(schedulerTask);
                                } else {
                                    cancelTask(schedulerTask);
                                }
                            }
                        }
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("scheduler_action_obtain_net_time");
        intentFilter.addAction("scheduler_action_upload_stat_info");
        context.registerReceiver(receiver, intentFilter);
    }

    public void scheduleTask(ScheduledTask task) {
        if(context == null || alarmManager == null ||  task == null || TextUtils.isEmpty(task.getAction()) || taskMap == null) {
            return;
        }
        synchronized (taskMap) {
            // A later task with the same key replaces the earlier map entry. The same key and
            // action also match the same PendingIntent, which FLAG_UPDATE_CURRENT updates, so the
            // new alarm replaces the old one.
            taskMap.put(task.getKey(), task);
        }
        Intent intent = new Intent(task.getAction());
        intent.putExtra("key_scheduler_task", task.getKey());
        // String.valueOf turns a null key into "null" rather than throwing.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, String.valueOf(task.getKey()).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        task.setPendingIntent(pendingIntent);

        long triggerAtTime = task.getTriggerAt();
        try {
            // The alarm fires once; the receiver re-arms it. If this throws SecurityException, the
            // task stays in the map with no alarm set.
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        } catch (SecurityException e) {
            LogUtil.d("SchedulerManager", "SecurityException");
        }
        LogUtil.d("SchedulerManager", "executeTask()---taskKey：" + task.getKey());
    }

    public void cancelTask(ScheduledTask task) {
        if(task == null) {
            return;
        }
        cancelTaskByKey(task.getKey());
    }

    public void cancelTaskByKey(String key) {
        if(TextUtils.isEmpty(key)) {
            return;
        }
        if(taskMap == null) {
            return;
        }
        ScheduledTask task = null;
        synchronized (taskMap) {
            // Removing the task first means a pending broadcast no longer finds it. The cancelled
            // flag also stops holders of the object.
            task = taskMap.remove(key);
        }
        if(task != null) {
            task.setCancelled(true);
            PendingIntent pendingIntent = task.getPendingIntent();
            if (pendingIntent != null && alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
            task.clearPendingIntent();
        }
    }

    /**
     * Unregistering first stops broadcasts from arriving mid-clear. Because context and
     * alarmManager are nulled, the instance is unusable afterwards and only release followed by
     * getInstance gives a working one.
     */
    public final void clearAll() {
        if(context != null && receiver != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = null;
        if(taskMap != null) {
            synchronized (taskMap) {
                ScheduledTask task = null;
                PendingIntent pendingIntent = null;
                for (String taskKey : taskMap.keySet()) {
                    task = taskMap.get(taskKey);
                    if (task != null) {
                        task.setCancelled(true);
                        pendingIntent = task.getPendingIntent();
                        if (pendingIntent != null && alarmManager != null) {
                            alarmManager.cancel(pendingIntent);
                        }
                        task.clearPendingIntent();
                    }
                }
                // The map is cleared only after the loop, so the key set is not changed while it
                // is iterated.
                taskMap.clear();
            }
        }
        alarmManager = null;
        context = null;
    }

    /**
     * Locks the class, the same lock as getInstance, so a release cannot interleave with creation.
     */
    public synchronized static void release() {
        if(instance != null) {
            instance.clearAll();
            instance = null;
        }
    }
}
