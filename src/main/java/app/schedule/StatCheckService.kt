/*
 * A scheduled task that posts StatCheckTask to a Handler bound to the constructing thread's Looper
 * on each execute(). statInterval works out to 86,400,000 ms.
 */
package app.schedule

import android.content.Context
import android.os.Handler
import app.task.scheduler.ScheduledTask

/**
 * 统计服务
 */
class StatCheckService(context: Context) : ScheduledTask() {
    companion object {
        val statInterval = 1 * 24 * 3600 * 1000L // 24小时检测时间

        var statKey = "stat_check_key"
    }

    private val handler = Handler()

    override fun execute() {
        handler.post(StatCheckTask)
    }
}
