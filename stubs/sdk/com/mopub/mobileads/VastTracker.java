// Stand-in for the MoPub SDK VAST tracker that VideoViewabilityTracker extends.
package com.mopub.mobileads;

public class VastTracker {
    private final String content;
    private final MessageType messageType;
    private final boolean isRepeatable;

    public VastTracker(String content, MessageType messageType, boolean isRepeatable) {
        this.content = content;
        this.messageType = messageType;
        this.isRepeatable = isRepeatable;
    }

    public enum MessageType {
        TRACKING_URL
    }
}
