// Stand-in for the MoPub SDK logger: only the log level the project configures.
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel {
        INFO
    }
}
