/*
 * Calls SdkInitializer.init with a valid activity and app id, an empty id, a null activity and a
 * finishing activity. The listener must hear only the three failures, in call order, as code and
 * message, so a successful start reports nothing.
 */
package sdk.core.init;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import sdk.SdkListener;
import support.AppTestBase;

public class SdkInitializerTest extends AppTestBase {

    @Test
    public void forwardsFailuresAndDropsSuccess() {
        List<String> results = new ArrayList<>();
        SdkListener listener = (code, msg) -> results.add(code + ": " + msg);
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        SdkInitializer.init(activity, "app1", listener, true, false);
        SdkInitializer.init(activity, "", listener, true, false);
        SdkInitializer.init(null, "app1", listener, true, false);
        // finish() marks the activity as finishing, which the fourth call rejects.
        activity.finish();
        SdkInitializer.init(activity, "app1", listener, true, false);

        assertEquals(List.of("INVALID_ARGUMENT: appId is empty", "INIT_SANITY_CHECK_FAIL: activity is null",
                "INIT_SANITY_CHECK_FAIL: activity is finishing"), results);
    }
}
