/*
 * A scheduled task that posts NetTimeTask to a Handler on each execute(). The Handler is tied to
 * the Looper of the thread that constructs it, so the check runs on that thread.
 */
package app.schedule

import android.content.Context
import android.os.Handler
import app.task.scheduler.ScheduledTask

class NetTimeChecker(context: Context) : ScheduledTask() {
    companion object {
        val checkInterval = 60 * 1000L // 1分钟检测时间

        var checkKey = "check_time_key"
    }

    private val handler = Handler()

    override fun execute() {
        handler.post(NetTimeTask)
    }
}
