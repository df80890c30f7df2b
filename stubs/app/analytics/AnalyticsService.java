// Stand-in for a part of the analytics SDK, which no registry serves under these names: the event
// service. It keeps the events it is given in memory and logs them; there is no upload.
package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsService extends BaseComponent {
    /** The events kept, in the order they were logged or replayed. */
    public final List<EventData> events = new ArrayList<>();
    /** Events logged before the first session, waiting for it. */
    public final List<EventData> pendingEvents = new ArrayList<>();

    public AnalyticsService(AnalyticsCore core) {
        super(core);
    }

    @Override
    public boolean isSessionEnabled() {
        return true;
    }

    public void logEvent(String origin, String name, Bundle params) {
        logInternalEvent(origin, name, params, false, true, core.clock.getAsLong());
    }

    /**
     * Nothing is kept while analytics is disabled. A deferrable event that comes before the first
     * session waits for it while DEFERRED_EVENTS is on.
     */
    public void logInternalEvent(String origin, String name, Bundle params, boolean internal, boolean deferrable, long timestamp) {
        ensureInitialized();
        if (!core.isAnalyticsEnabled()) {
            core.logger.debugLogger.logOne(name, "Analytics disabled, event dropped");
            return;
        }
        EventData event = new EventData(origin, name, params, timestamp);
        if (deferrable && core.sessionState.sessionId.get() == 0
                && core.config.isFlagEnabled(null, FeatureFlags.DEFERRED_EVENTS)) {
            pendingEvents.add(event);
            core.logger.debugLogger.logOne(name, "Event deferred until the first session");
        } else {
            recordEvent(event);
            (internal ? core.logger.debugLogger : core.logger.eventLogger).logTwo(name, params, "Event logged");
        }
    }

    /** Sets a session property, kept as an event whose one parameter is the property. */
    public void logSessionEvent(long timestamp, long value, String origin, String name) {
        Bundle params = new Bundle();
        params.putLong(name, value);
        recordEvent(new EventData(origin, name, params, timestamp));
        core.logger.eventLogger.logTwo(name, value, "Session property set");
    }

    public void logTimedEvent(long timestamp, Bundle params, String origin, String name) {
        logInternalEvent(origin, name, params, true, false, timestamp);
    }

    public void recordEvent(EventData event) {
        events.add(event);
    }

    public void updateSession(boolean fromBackground, long timestamp) {
        core.sessionState.lastEventTime.set(timestamp);
        core.logger.debugLogger.logTwo(fromBackground, timestamp, "Session updated");
    }

    /** Replays the deferred events, each with its index and how long it waited. */
    public void runPending() {
        long now = core.clock.getAsLong();
        List<EventData> pending = new ArrayList<>(pendingEvents);
        pendingEvents.clear();
        for (int i = 0; i < pending.size(); i++) {
            EventData event = pending.get(i);
            long delay = now - event.timestamp;
            Bundle extras = new Bundle();
            extras.putLong("_delay", delay);
            new DeferredEventTask(this, event, now, i, delay, "auto".equals(event.origin),
                    new EventData(event.origin, event.name, extras, now)).run();
        }
    }

    public static void dispatchDeferred(AnalyticsService service, EventData event, int index, long delayTime, boolean deferred, boolean internal) {
        LogChannel channel = internal ? service.core.logger.debugLogger : service.core.logger.eventLogger;
        channel.logThree(deferred ? "Deferred event logged" : "Event logged", event.name, index, delayTime);
    }

    /** Adds the extras' parameters to the event. */
    public static void sendWithExtras(AnalyticsService service, EventData event, EventData extras) {
        event.params.putAll(extras.params);
        service.core.logger.eventLogger.logTwo(event.name, extras.params, "Extras sent");
    }
}
