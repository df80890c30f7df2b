// Stand-in for a part of the measurement SDK, which no registry serves under this name: the
// dispatcher that hands events to the analytics engine.
package com.google.android.gms.internal.measurement;

import app.analytics.AnalyticsService;

public final class EventDispatcher {
    public final AnalyticsService service;

    public EventDispatcher(AnalyticsService service) {
        this.service = service;
    }

    /** Runs the event's task, which logs it. */
    public void dispatch(LogEventTask task) {
        task.run();
    }
}
