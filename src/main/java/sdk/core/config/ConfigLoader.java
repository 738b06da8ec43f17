package sdk.core.config;

// The SDK's config step before core init; no config is read anywhere, so it only marks the step done.

public final class ConfigLoader {

    public static volatile boolean loaded;

    public static void load() {
        loaded = true;
    }
}
