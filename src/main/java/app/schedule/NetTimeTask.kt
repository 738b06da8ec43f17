/*
 * A Runnable that logs and then calls ToolUtil.getNetTime(). Because it is an object, the same
 * instance is posted every time.
 */
package app.schedule

import com.jalmezo.android.stackfallball.reward.base.util.LogUtil
import com.jalmezo.android.stackfallball.reward.base.util.ToolUtil

object NetTimeTask : Runnable {
    override fun run() {
        LogUtil.d("net_time", "执行定时间检测网络时间")
        ToolUtil.getNetTime()
    }
}
