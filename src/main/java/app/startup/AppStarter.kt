/*
 * Launches MainServer 3000 ms after start() is called, using backgroundDelayed. A failure to start
 * the service is logged and does not propagate.
 */
package app.startup

import android.content.Context
import android.content.Intent
import com.jalmezo.android.stackfallball.reward.base.MainServer
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil
import com.jalmezo.android.stackfallball.reward.base.util.backgroundDelayed

class AppStarter(private val context: Context) {
    private val appTag = "MyApp"

    /**
     * Returns at once, so the service is not yet running when this call returns. The service is
     * started later, from the delayed block.
     */
    fun start(processName: String) {
        // 延时3s开启mainServer
        backgroundDelayed(3000L) {
            LogUtil.d(appTag, "启动主服务")
            startMainService()
        }
    }

    private fun startMainService() {
        // Any exception from startService is caught and logged, so startup continues without the service.
        try {
            context.startService(Intent(context, MainServer::class.java))
        } catch (e: Exception) {
            LogUtil.e(appTag, "启动主服务失败", e)
        }
    }
}
