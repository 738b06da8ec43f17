/*
 * Decides whether to show the rating dialog and shows it if every check passes. Both methods run
 * the same checks in the same order: the enabled flag, the stored show count, the time since the
 * last show, network availability and presence of the Google market. Each failed check calls
 * listener.finish(false) when a listener is given and returns false; on success a RateDialog gets
 * the listener and true is returned. Neither method updates the stored count or time itself.
 */
package app.rate;

import android.content.Context;

import com.jalmezo.android.stackfallball.reward.StackBallApp;
import com.jalmezo.android.stackfallball.reward.base.listener.RateDialogListener;
import com.jalmezo.android.stackfallball.reward.base.stat.util.Machine;
import com.jalmezo.android.stackfallball.reward.base.stat.util.PackageUtil;

import app.stat.prefs.StatPrefs;
import ui.dialog.RateDialog;

public class RateHelper {

    public static boolean shouldShowRateDialog(Context context, RateDialogListener listener) {

        boolean isRateShouldShow = StatPrefs.getInstance().getBoolean("key_rate_should_show", true);
        if (!isRateShouldShow) {
            if (listener != null) {
                listener.finish(false);
            }
            return false;
        }

        int showTimes = StatPrefs.getInstance().getInt("key_rate_show_times", 0);

        // Counts 0 and 1 pass; once a count of two is stored, this method always refuses.
        if (showTimes >= 2) {
            if (listener != null) {
                listener.finish(false);
            }
            return false;
        }

        long lastShowTime = StatPrefs.getInstance().getLong("key_rate_pre_show_time", 0);

        long current = System.currentTimeMillis();
        //一小时
        if (current - lastShowTime < 60 * 60 * 1000) {
            if (listener != null) {
                listener.finish(false);
            }
            return false;
        }

        //网络
        if(!Machine.isNetworkOK(StackBallApp.getAppContext())){
            if (listener != null) {
                listener.finish(false);
            }
            return false;
        }

        //google市场
        if(!PackageUtil.isExistGoogleMarket(StackBallApp.getAppContext())){
            if (listener != null) {
                listener.finish(false);
            }
            return false;
        }

        RateDialog rateDialog = new RateDialog(context,listener);

        rateDialog.show();

        return true;
    }
    public static boolean shouldShowRateDialogLater(Context context, RateDialogListener listener) {

        boolean isRateShouldShow = StatPrefs.getInstance().getBoolean("key_rate_should_show", true);
        if (!isRateShouldShow) {
            if (listener != null) {
                listener.finish(false);
            }
            return false;
        }

        int showTimes = StatPrefs.getInstance().getInt("key_rate_show_times", 0);

        // Unlike shouldShowRateDialog this uses >, so a stored count of exactly 2 still passes
        // here.
        if (showTimes > 2) {
            if (listener != null) {
                listener.finish(false);
            }
            return false;
        }

        long lastShowTime = StatPrefs.getInstance().getLong("key_rate_pre_show_time", 0);

        long current = System.currentTimeMillis();
        //四小时
        if (current - lastShowTime < 4*60 * 60 * 1000) {
            if (listener != null) {
                listener.finish(false);
            }
            return false;
        }

        //网络
        if(!Machine.isNetworkOK(StackBallApp.getAppContext())){
            if (listener != null) {
                listener.finish(false);
            }
            return false;
        }

        //google市场
        if(!PackageUtil.isExistGoogleMarket(StackBallApp.getAppContext())){
            if (listener != null) {
                listener.finish(false);
            }
            return false;
        }

        RateDialog rateDialog = new RateDialog(context,listener);

        rateDialog.show();

        return true;
    }
}
