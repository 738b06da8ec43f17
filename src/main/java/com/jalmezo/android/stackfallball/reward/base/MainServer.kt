/*
 * An Android service that, on its first start, registers two repeating tasks with a shared
 * TaskScheduler. onCreate obtains the scheduler. onStart schedules work only once, guarded by the
 * started flag. One second later, on a background queue, it builds two ScheduledTask objects,
 * gives each a key, a first trigger time, an interval and an action string, and hands them to the
 * scheduler. onDestroy calls cancelAll, releases the scheduler and clears the field, so a delayed
 * block that runs after that skips scheduling through the null check.
 */
package com.jalmezo.android.stackfallball.reward.base

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.schedule.NetTimeChecker
import app.schedule.StatCheckService
import app.task.scheduler.ScheduledTask
import app.task.scheduler.TaskScheduler
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil
import com.jalmezo.android.stackfallball.reward.base.util.backgroundDelayed

/**
 * 应用主服务
 */
class MainServer : Service() {

    companion object {
        private var TAG = "MainServer"
        private val DEBUG = false

        private fun cancelAll() {
            cancelPending(null)
        }

        private fun cancelPending(mainServer: MainServer?) {
        }
    }

    /**
     * 服务是否已启动
     */
    private var started: Boolean = false
    /**
     * 任务调度管理类实例
     */
    private var scheduler: TaskScheduler? = null

    /**
     * Returns a new LocalBinder on each bind; it declares no methods, so clients get a handle but
     * no API.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return LocalBinder()
    }

    private inner class LocalBinder : Binder()

    override fun onCreate() {
        super.onCreate()
        LogUtil.d(TAG, "onCreate")
        /**
         * The field must be set here before onStart's delayed block reads it; the later calls use
         * ?. and skip when it is null.
         */
        scheduler = TaskScheduler.getInstance(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (DEBUG) {
            LogUtil.d(TAG, "onDestroy")
        }
        cancelAll()
        // Releases the shared instance only if onCreate obtained one, then clears the field.
        if (scheduler != null) {
            TaskScheduler.release()
            scheduler = null
        }
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        // onStart runs for each start request; the flag lets scheduleTasks run only on the first
        // one.
        if (!started) {
            started = true
            scheduleTasks()
        }
    }

    /**
     * 安排一些统计任务
     */
    private fun scheduleTasks() {
        // Runs one second later on the MessageHandler background queue, with the stat task queued
        // before the net time task.
        backgroundDelayed(1000) {
            uploadStatInfo()
            obtainNetTime()
        }
    }

    private fun obtainNetTime() {
        LogUtil.d(TAG, "obtainNetTime")
        val scheduledTask: ScheduledTask = NetTimeChecker(this)
        scheduledTask.setKey(NetTimeChecker.checkKey)
        val intervalMillis = NetTimeChecker.checkInterval
        // The first net time check fires 3000 ms after scheduling, then repeats every
        // checkInterval.
        val triggerAtMillis = System.currentTimeMillis() + 3000
        scheduledTask.setTriggerAt(triggerAtMillis)
        scheduledTask.setInterval(intervalMillis)
        scheduledTask.setAction("scheduler_action_obtain_net_time")
        scheduler?.scheduleTask(scheduledTask)
    }

    private fun uploadStatInfo() {
        LogUtil.d(TAG, "statStatInfo")
        val scheduledTask: ScheduledTask = StatCheckService(this)
        scheduledTask.setKey(StatCheckService.statKey)
        val intervalMillis = StatCheckService.statInterval
        // The first stat upload waits a whole interval: with a 60000 ms interval scheduled at time
        // T, it first fires at T+60000 and then every 60000 ms.
        val triggerAtMillis = System.currentTimeMillis() + intervalMillis
        scheduledTask.setTriggerAt(triggerAtMillis)
        scheduledTask.setInterval(intervalMillis)
        scheduledTask.setAction("scheduler_action_upload_stat_info")
        scheduler?.scheduleTask(scheduledTask)
    }
}
