// Stand-in for the MoPub SDK configuration: keeps the additional network's adapter class name.
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.Map;

public class SdkConfiguration {
    final String adUnitId;
    final String additionalNetwork;

    SdkConfiguration(String adUnitId, String additionalNetwork) {
        this.adUnitId = adUnitId;
        this.additionalNetwork = additionalNetwork;
    }

    public static class Builder {
        private final String adUnitId;
        private String additionalNetwork;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * The log level is ignored in this stub, unlike MoPub, whose builder keeps it for logging.
         */
        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            return this;
        }

        public Builder withAdditionalNetwork(String adapterConfigurationClass) {
            this.additionalNetwork = adapterConfigurationClass;
            return this;
        }

        public Builder withMediatedNetworkConfiguration(String adapterConfigurationClass, Map<String, String> configuration) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId, additionalNetwork);
        }
    }
}
