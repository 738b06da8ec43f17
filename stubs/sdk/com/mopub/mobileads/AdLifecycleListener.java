// Stand-in for the MoPub SDK ad lifecycle listeners handed to the default callbacks.
package com.mopub.mobileads;

public interface AdLifecycleListener {
    interface FullscreenInteractionListener {
    }

    interface InlineInteractionListener {
    }
}
