/*
 * Provides empty default handlers for fullscreen dismissal and completion; calling them has no
 * effect.
 */
package ad.mopub.defaults

import com.mopub.common.MoPubReward
import com.mopub.mobileads.AdLifecycleListener

object MoPubFullscreenDefaults {
    fun onAdDismissed(listener: AdLifecycleListener.FullscreenInteractionListener) {}
    fun onAdComplete(listener: AdLifecycleListener.FullscreenInteractionListener, reward: MoPubReward) {}
}
