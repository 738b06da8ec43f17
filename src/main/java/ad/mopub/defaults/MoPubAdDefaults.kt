/*
 * Forwards each ad operation for a MoPubAd to its adViewController. When that controller is null,
 * setters and actions do nothing and getters fall back to null, 0, false or an empty TreeMap. None
 * of these functions keep state of their own: whatever they set or read lives in the controller,
 * so a getter only sees a value if it reaches the same controller the matching setter used.
 */
package ad.mopub.defaults

import android.location.Location
import android.view.View
import com.mopub.common.MoPub
import com.mopub.mobileads.MoPubAd
import com.mopub.mobileads.MoPubErrorCode
import java.util.TreeMap

object MoPubAdDefaults {
    fun setAdUnitId(ad: MoPubAd, adUnitId: String) {
        ad.adViewController?.adUnitId = adUnitId
    }

    fun getAdUnitId(ad: MoPubAd): String? {
        return ad.adViewController?.adUnitId
    }

    fun getAdWidth(ad: MoPubAd): Int {
        return ad.adViewController?.adWidth ?: 0
    }

    fun getAdHeight(ad: MoPubAd): Int {
        return ad.adViewController?.adHeight ?: 0
    }

    fun loadFailUrl(ad: MoPubAd, errorCode: MoPubErrorCode): Boolean {
        return ad.adViewController?.loadFailUrl(errorCode) ?: false
    }

    fun setKeywords(ad: MoPubAd, keywords: String?) {
        ad.adViewController?.keywords = keywords
    }

    fun getKeywords(ad: MoPubAd): String? {
        return ad.adViewController?.keywords
    }

    /**
     * Returns the stored keywords only while MoPub.canCollectPersonalInformation() is true;
     * otherwise it returns null even if a value was set. The setter below does not check consent.
     */
    fun getUserDataKeywords(ad: MoPubAd): String? {
        return if (MoPub.canCollectPersonalInformation()) {
            ad.adViewController?.userDataKeywords
        } else {
            null
        }
    }

    fun setUserDataKeywords(ad: MoPubAd, userDataKeywords: String?) {
        ad.adViewController?.userDataKeywords = userDataKeywords
    }

    /**
     * Resolves the ad's size at load time, so a size change made before this call is sent with the
     * request. Nothing happens at all if there is no controller.
     */
    fun loadAd(ad: MoPubAd) {
        ad.adViewController?.run {
            setRequestedAdSize(ad.resolveAdSize())
            loadAd()
        }
    }

    fun getLocation(ad: MoPubAd): Location? {
        return ad.adViewController?.location
    }

    fun pauseAutoRefresh(ad: MoPubAd) {
        ad.adViewController?.pauseRefresh()
    }

    fun resumeAutoRefresh(ad: MoPubAd) {
        ad.adViewController?.resumeRefresh()
    }

    fun setLocalExtras(ad: MoPubAd, localExtras: Map<String, Any>) {
        ad.adViewController?.setLocalExtras(localExtras)
    }

    /**
     * Without a controller this returns a new empty TreeMap, so callers always get a non-null map.
     */
    fun getLocalExtras(ad: MoPubAd): Map<String, Any> {
        return ad.adViewController?.localExtras ?: TreeMap()
    }

    fun setAdContentView(ad: MoPubAd, view: View) {
        ad.adViewController?.setAdContentView(view)
    }
}
