// Stand-in for the MoPub SDK ad view interface used by MoPubAdDefaults.
package com.mopub.mobileads;

import android.graphics.Point;

public interface MoPubAd {
    AdViewController getAdViewController();

    Point resolveAdSize();
}
