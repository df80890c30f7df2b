// Stand-in for a part of the analytics SDK, which no registry serves under these names: a part of
// the engine, usable once the core has initialized it.
package app.analytics;

public abstract class BaseComponent extends AnalyticsHolder {
    private boolean initialized;

    protected BaseComponent(AnalyticsCore core) {
        super(core);
    }

    /** Whether the component takes part in session handling. */
    public abstract boolean isSessionEnabled();

    public final void initialize() {
        initialized = true;
    }

    public final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
