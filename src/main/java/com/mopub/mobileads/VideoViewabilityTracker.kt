/*
 * A VastTracker that also carries a playtime threshold in milliseconds and a viewable percent,
 * which Gson serializes as playtime_ms and percent_viewable. It is created directly or through
 * Builder. Builder takes the content and both thresholds up front, lets repeatability and message
 * type be set by chained calls, then passes everything to the constructor in build.
 */
package com.mopub.mobileads

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class VideoViewabilityTracker(@Expose @SerializedName("playtime_ms") val viewablePlaytimeMS: Int,
                                   @Expose @SerializedName("percent_viewable") val percentViewable: Int,
                                   content: String,
                                   messageType: VastTracker.MessageType,
                                   isRepeatable: Boolean) :
        VastTracker(content, messageType, isRepeatable) {

    /**
     * As a data class, its equals, hashCode, toString and copy cover only the three constructor
     * properties, not the isRepeatable or messageType values set later.
     */
    data class Builder(private val content: String,
                       val viewablePlaytimeMS: Int,
                       val percentViewable: Int) {
        /**
         * Unless the setters are called, build() passes false as isRepeatable and uses
         * MessageType.TRACKING_URL.
         */
        private var isRepeatable: Boolean = false
        private var messageType: MessageType = MessageType.TRACKING_URL

        /**
         * @param isRepeatable Whether or not this tracker can fire more than once
         */
        fun isRepeatable(isRepeatable: Boolean): Builder {
            // Each setter returns the same Builder so calls chain, as in Builder(c, 2000,
            // 50).isRepeatable(true).build().
            this.isRepeatable = isRepeatable
            return this
        }

        fun messageType(messageType: MessageType): Builder {
            this.messageType = messageType
            return this
        }

        fun build(): VideoViewabilityTracker {
            return VideoViewabilityTracker(
                    viewablePlaytimeMS,
                    percentViewable,
                    content,
                    messageType,
                    isRepeatable
            )
        }
    }

    companion object {
        /**
         * Fixed at 1; a const in the companion becomes a static field on the class, which is where
         * Java serialization looks for this name.
         */
        const val serialVersionUID = 1L
    }
}
