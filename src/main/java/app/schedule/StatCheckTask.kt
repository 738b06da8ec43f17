/*
 * A Runnable that logs, then records a "one_day_inter_keep" event with operation 2 through
 * StatisticsManager each time it runs.
 */
package app.schedule

import app.stat.StatisticsManager
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil

object StatCheckTask : Runnable {
    override fun run() {
        LogUtil.d("statistics", "statStatInfo 执行定时间检测订阅信息任务")
        StatisticsManager.logEventWithOperation("one_day_inter_keep", 2)
    }
}
