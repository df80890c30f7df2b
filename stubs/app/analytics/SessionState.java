// Stand-in for a part of the analytics SDK, which no registry serves under these names: the state of
// the current session.
package app.analytics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionState {
    private final AnalyticsConfig config;
    /** Set when a new session is due to start. */
    public final AtomicBoolean sessionActive = new AtomicBoolean();
    public final AtomicLong lastEventTime = new AtomicLong();
    /** 0 until the first session starts. */
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicReference<String> referrer = new AtomicReference<>();

    public SessionState(AnalyticsConfig config) {
        this.config = config;
    }

    /** Whether there was no event yet, or the session timeout has passed since the last one. */
    public boolean isSessionExpired(long now) {
        return lastEventTime.get() == 0 || now - lastEventTime.get() >= config.sessionTimeoutMillis;
    }
}
