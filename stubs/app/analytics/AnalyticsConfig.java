// Stand-in for a part of the analytics SDK, which no registry serves under these names: the
// engine's settings. Every flag is on until a setting turns it off.
package app.analytics;

import java.util.EnumSet;

public final class AnalyticsConfig {
    public final EnumSet<FeatureFlags> enabledFlags = EnumSet.allOf(FeatureFlags.class);
    /** How long a session lasts without activity. */
    public long sessionTimeoutMillis = 30 * 60 * 1000L;

    /** The package name is not used: the flags hold for every package. */
    public boolean isFlagEnabled(String packageName, FeatureFlags flag) {
        return enabledFlags.contains(flag);
    }
}
