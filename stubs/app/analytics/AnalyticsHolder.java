// Stand-in for a part of the analytics SDK, which no registry serves under these names: what holds
// the engine's core.
package app.analytics;

public class AnalyticsHolder {
    public final AnalyticsCore core;

    public AnalyticsHolder(AnalyticsCore core) {
        this.core = core;
    }
}
