/*
 * Checks that VideoViewabilityTracker.Builder builds a TRACKING_URL tracker that is not repeatable
 * by default, and that isRepeatable and messageType change only those fields. The checks compare
 * Gson's JSON of the built objects, so the expected strings fix both the field names and their
 * order.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class VideoViewabilityTrackerTest {

    @Test
    public void builderDefaultsAndSettersAsGsonWritesThem() {
        // The arguments are the content URL, playtime in ms and percent viewable, as the JSON
        // shows.
        VideoViewabilityTracker.Builder builder = new VideoViewabilityTracker.Builder("https://t/v", 2000, 50);
        assertEquals("{\"playtime_ms\":2000,\"percent_viewable\":50,\"content\":\"https://t/v\","
                + "\"messageType\":\"TRACKING_URL\",\"isRepeatable\":false}", new Gson().toJson(builder.build()));
        VideoViewabilityTracker repeatable = builder.isRepeatable(true)
                .messageType(VastTracker.MessageType.TRACKING_URL).build();
        assertEquals("{\"playtime_ms\":2000,\"percent_viewable\":50,\"content\":\"https://t/v\","
                + "\"messageType\":\"TRACKING_URL\",\"isRepeatable\":true}", new Gson().toJson(repeatable));
    }
}
