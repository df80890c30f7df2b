/*
 * Defers one event: when run, it records the event, updates the session, completes deferred
 * dispatch, and forwards extras only when the deferred-events flag is on.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.FlagOverrides;

public final class DeferredEventTask implements Runnable {
    public final AnalyticsService service;
    public final EventData event;
    public final long timestamp;
    public final int index;
    public final long delayTime;
    public final boolean isInternal;
    public final EventData extras;

    public DeferredEventTask(AnalyticsService service, EventData event, long timestamp, int index, long delayTime, boolean isInternal, EventData extras) {
        this.service = service;
        this.event = event;
        this.timestamp = timestamp;
        this.index = index;
        this.delayTime = delayTime;
        this.isInternal = isInternal;
        this.extras = extras;
    }

    @Override
    public final void run() {
        AnalyticsService service = this.service;
        EventData event = this.event;
        service.recordEvent(event);
        service.updateSession(false, this.timestamp);
        AnalyticsService.dispatchDeferred(this.service, this.event, this.index, this.delayTime, true, this.isInternal);
        FlagOverrides.load();
        if (((AnalyticsCore)service.core).config.isFlagEnabled((String)null, FeatureFlags.DEFERRED_EVENTS)) {
            AnalyticsService.sendWithExtras(service, event, this.extras);
        }

    }
}
