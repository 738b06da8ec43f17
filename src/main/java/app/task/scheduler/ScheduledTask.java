/*
 * Abstract base for a job run by TaskScheduler; subclasses supply execute. Its fields hold the
 * alarm time, repeat interval, broadcast action and map key. They also hold the live
 * PendingIntent, a cancelled flag and, for CLOCKING tasks, the hour of day. Defaults are PERIOD
 * with interval 0, which means run once and then be cancelled.
 */
package app.task.scheduler;

import android.app.PendingIntent;

public abstract class ScheduledTask {

    /**
     * Wall-clock milliseconds, because alarms are set with RTC_WAKEUP.
     */
    public long triggerAt = 0;   // 触发时间
    /**
     * For PERIOD tasks, a positive value re-arms the task that many milliseconds after each run; 0
     * cancels it after the first run.
     */
    public long interval = 0;           // 间隔
    public boolean cancelled = false;    // 是否取消
    /**
     * scheduleTask ignores tasks with an empty action, and the receiver reacts to only two action
     * strings.
     */
    public String action = null;
    public PendingIntent pendingIntent;
    /**
     * Identifies the task in the scheduler map, and its hash is the PendingIntent request code.
     */
    public String key;
    public TaskType type = TaskType.PERIOD;
    /**
     * For CLOCKING tasks, 0 means the task is cancelled after its first alarm instead of re-armed.
     */
    public int clockHour = 0;//小时

    public ScheduledTask(){}

    public TaskType getType() {
        return type;
    }

    public abstract void execute();

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setTriggerAt(long triggerAt) {
        this.triggerAt = triggerAt;
    }

    public int getClockHour() {
        return clockHour;
    }

    public String getAction() {
        return action;
    }

    public long getInterval() {
        return interval;
    }

    public String getKey() {
        return key;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public long getTriggerAt() {
        return triggerAt;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void clearPendingIntent() {
        this.pendingIntent = null;
    }
    public enum TaskType {
        PERIOD,
        CLOCKING
    }
}
