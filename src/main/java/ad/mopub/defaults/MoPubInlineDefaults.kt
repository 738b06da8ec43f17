/*
 * Supplies empty default handlers for inline expand, collapse and auto-refresh pause or resume
 * events. Calling any of them with any listener has no effect.
 */
package ad.mopub.defaults

import com.mopub.mobileads.AdLifecycleListener

object MoPubInlineDefaults {
    fun onAdExpanded(listener: AdLifecycleListener.InlineInteractionListener) {}
    fun onAdCollapsed(listener: AdLifecycleListener.InlineInteractionListener) {}
    fun onAdPauseAutoRefresh(listener: AdLifecycleListener.InlineInteractionListener) {}
    fun onAdResumeAutoRefresh(listener: AdLifecycleListener.InlineInteractionListener) {}
}
