// Stand-in for a part of the measurement SDK, which no registry serves under this name: the
// dispatcher that hands events to the analytics engine.
package com.google.android.gms.internal.measurement;

import app.analytics.AnalyticsService;

public final class h1_2 {
    public final AnalyticsService service;

    public h1_2(AnalyticsService service) {
        this.service = service;
    }

    /** Runs the event's task, which logs it. */
    public void b(b1_2 task) {
        task.run();
    }
}
