// Stand-in for the Kochava SDK attribution callback.
package com.kochava.base;

public interface AttributionUpdateListener {
    void onAttributionUpdated(String attribution);
}
