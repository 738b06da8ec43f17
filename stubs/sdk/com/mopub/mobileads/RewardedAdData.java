// Stand-in for the MoPub SDK store of loaded rewarded ads (ad unit id to adapter).
package com.mopub.mobileads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class RewardedAdData {
    final Map<String, FullscreenAdAdapter> mAdUnitToAdAdapterMap = new ConcurrentHashMap<>();
}
