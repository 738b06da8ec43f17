/*
 * Drives UnityTool.showRateDialog through its refusal conditions and its two star outcomes under
 * Robolectric. Each call records the boolean passed to its finish callback, and the main looper is
 * idled so that posted work runs before the checks. The first test breaks one condition at a time
 * and expects false with no dialog. The conditions are: no Play Store package, rate flag false,
 * two shows already, a show 59 minutes ago, no network. It then shows the dialog twice and checks
 * 3 stars and 4 stars. The second test expects a single false when no Unity activity is held.
 */
package app.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jalmezo.android.stackfallball.reward.R;
import com.jalmezo.android.stackfallball.reward.StackBallApp;
import com.jalmezo.android.stackfallball.reward.base.unity.UnityTool;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.stat.prefs.StatPrefs;
import support.AppTestBase;
import ui.dialog.RateDialog;

public class RateHelperTest extends AppTestBase {

    private final List<Boolean> finishes = new ArrayList<>();

    private void showRate() {
        // finishes::add keeps results in call order, so each list index maps to one call.
        UnityTool.showRateDialog(finishes::add);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NetworkInfo wifi(NetworkInfo.State state) {
        NetworkInfo.DetailedState detail = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // Builds a Wi-Fi NetworkInfo whose detailed state matches the given connected or
        // disconnected state.
        return ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state);
    }

    @Test
    public void eachGateRefusesThenStarsFinishTheDialog() {
        // Creates a Unity player activity so that the later shows have one to use.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        StatPrefs prefs = StatPrefs.getInstance();

        // Each gate alone refuses: first no Play Store.
        shadowOf(connectivity).setActiveNetworkInfo(wifi(NetworkInfo.State.CONNECTED));
        // The network is up but the Play Store package is not installed yet, so this first call is
        // refused.
        showRate();
        PackageInfo market = new PackageInfo();
        market.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(market);
        prefs.putBoolean("key_rate_should_show", false);
        showRate();
        prefs.putBoolean("key_rate_should_show", true);
        prefs.putInt("key_rate_show_times", 2);
        showRate();
        prefs.putInt("key_rate_show_times", 0);
        // A previous show 59 minutes ago still refuses; resetting the time to 0 afterwards lets it
        // pass.
        prefs.putLong("key_rate_pre_show_time", System.currentTimeMillis() - 59 * 60 * 1000);
        showRate();
        prefs.putLong("key_rate_pre_show_time", 0);
        shadowOf(connectivity).setActiveNetworkInfo(wifi(NetworkInfo.State.DISCONNECTED));
        showRate();
        shadowOf(connectivity).setActiveNetworkInfo(wifi(NetworkInfo.State.CONNECTED));
        // Five refusals, each reported as false, and no dialog was ever created.
        assertEquals(Arrays.asList(false, false, false, false, false), finishes);
        assertNull(ShadowDialog.getLatestDialog());

        showRate();
        RateDialog low = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(low.isShowing());
        // Showing raises the show counter from 0 to 1.
        assertEquals(1, prefs.getInt("key_rate_show_times", 0));
        low.star3.performClick();
        // Index 5 is the sixth call, the first to show a dialog. 3 stars finish it with true and
        // close it while the rate flag stays on, so it can be asked again.
        assertEquals(true, finishes.get(5));
        assertFalse(low.isShowing());
        assertTrue(prefs.getBoolean("key_rate_should_show", false));

        // Clears the last-show time so that the time condition lets the second show through right
        // away.
        prefs.putLong("key_rate_pre_show_time", 0);
        showRate();
        RateDialog high = (RateDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, prefs.getInt("key_rate_show_times", 0));
        high.star4.performClick();
        // 4 stars turn the rate flag off, so no later show is allowed.
        assertFalse(prefs.getBoolean("key_rate_should_show", true));
        // Still six results: the 4-star finish is reported only after the looper is advanced by
        // 500 ms.
        assertEquals(6, finishes.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList(true, true), finishes.subList(5, finishes.size()));
        assertFalse(high.isShowing());
        Intent started = shadowOf(app).getNextStartedActivity();
        // After that delay, an activity aimed at the Play Store package has been started and the
        // thanks toast shown.
        assertEquals("com.android.vending", started.getPackage());
        assertEquals(app.getString(R.string.rate_thanks), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showRateDialogWithoutActivityFinishesFalseOnce() {
        // With no Unity activity held, the call must finish exactly once with false.
        StackBallApp.unityActivity = null;
        showRate();
        assertEquals(Arrays.asList(false), finishes);
    }
}
