// Stand-in for the MoPub Pangle mediation adapter: only its class name is used, as the mediated network.
package com.mopub.mobileads;

public class PangleAdapterConfiguration {
}
