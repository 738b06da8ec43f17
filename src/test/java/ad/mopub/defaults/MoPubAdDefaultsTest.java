/*
 * Tests MoPubAdDefaults against MoPubAd objects built by a helper that returns a fixed controller
 * and size. One test passes a null controller. It checks that each setter and action completes
 * without throwing and that each getter returns its empty value (null, 0, false, empty extras).
 * The other test records the calls made on a controller. It checks that loadAd applies the
 * resolved size before loading, that width and height then read 320 and 50, and that a null extras
 * map comes back empty.
 */
package ad.mopub.defaults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.View;

import com.mopub.mobileads.AdViewController;
import com.mopub.mobileads.MoPubAd;
import com.mopub.mobileads.MoPubErrorCode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import support.AppTestBase;

public class MoPubAdDefaultsTest extends AppTestBase {

    /**
     * Anonymous MoPubAd that returns the given controller and size, either of which may be null.
     */
    private static MoPubAd ad(AdViewController controller, Point size) {
        return new MoPubAd() {
            public AdViewController getAdViewController() {
                return controller;
            }

            public Point resolveAdSize() {
                return size;
            }
        };
    }

    @Test
    public void withoutControllerEveryCallFallsBack() {
        MoPubAdDefaults d = MoPubAdDefaults.INSTANCE;
        MoPubAd ad = ad(null, null);
        d.setAdUnitId(ad, "unit");
        d.setKeywords(ad, "k");
        d.setUserDataKeywords(ad, "u");
        d.setLocalExtras(ad, Map.of("a", 1));
        d.loadAd(ad);
        d.pauseAutoRefresh(ad);
        d.resumeAutoRefresh(ad);
        d.setAdContentView(ad, new View(RuntimeEnvironment.getApplication()));
        assertNull(d.getAdUnitId(ad));
        assertNull(d.getKeywords(ad));
        assertNull(d.getUserDataKeywords(ad));
        assertNull(d.getLocation(ad));
        assertEquals(0, d.getAdWidth(ad));
        assertEquals(0, d.getAdHeight(ad));
        // values()[0] lets the test use any one error code without naming it.
        assertFalse(d.loadFailUrl(ad, MoPubErrorCode.values()[0]));
        assertTrue(d.getLocalExtras(ad).isEmpty());
    }

    @Test
    public void loadAdSetsTheResolvedSizeThenLoads() {
        List<String> calls = new ArrayList<>();
        AdViewController controller = new AdViewController() {
            @Override
            public void setRequestedAdSize(Point size) {
                // Calls super before recording, so the base handling of the size still runs beside
                // the record.
                super.setRequestedAdSize(size);
                calls.add("size " + size.x + "x" + size.y);
            }

            @Override
            public void loadAd() {
                calls.add("load");
            }

            @Override
            public Map<String, Object> getLocalExtras() {
                // A null map, which the defaults must still turn into an empty extras map.
                return null;
            }
        };
        MoPubAd ad = ad(controller, new Point(320, 50));
        MoPubAdDefaults.INSTANCE.loadAd(ad);
        // The order is part of the check: the size call must come before the load.
        assertEquals(List.of("size 320x50", "load"), calls);
        assertEquals(320, MoPubAdDefaults.INSTANCE.getAdWidth(ad));
        assertEquals(50, MoPubAdDefaults.INSTANCE.getAdHeight(ad));
        assertTrue(MoPubAdDefaults.INSTANCE.getLocalExtras(ad).isEmpty());
    }
}
