// Stand-in for the MoPub SDK error codes reported to ad listeners.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    NETWORK_FAILURE,
    INTERNAL_ERROR,
    VIDEO_PLAYBACK_ERROR
}
