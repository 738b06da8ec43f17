// Stand-in for the MoPub SDK adapter of a loaded fullscreen ad: names the network's class.
package com.mopub.mobileads;

public class FullscreenAdAdapter {
    private final String baseAdClassName;

    public FullscreenAdAdapter(String baseAdClassName) {
        this.baseAdClassName = baseAdClassName;
    }

    public String getBaseAdClassName() {
        return baseAdClassName;
    }
}
