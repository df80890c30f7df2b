// Stand-in for a part of the analytics SDK, which no registry serves under these names: on a pause,
// it notes the time and has the session runnable check the timeout once it may have passed.
package app.analytics;

public final class BackgroundCallback {
    public final SessionTracker tracker;

    public BackgroundCallback(SessionTracker tracker) {
        this.tracker = tracker;
    }

    public void onActivityPaused(long timestamp) {
        tracker.ensureInitialized();
        tracker.core.sessionState.lastEventTime.set(timestamp);
        tracker.initHandler();
        tracker.handler.postDelayed(() -> tracker.sessionRunnable.checkSessionTimeout(),
                tracker.core.config.sessionTimeoutMillis);
    }
}
