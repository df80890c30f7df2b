/*
 * Turns app events into analytics-engine calls: each method builds a Bundle and logs it under
 * origin "app", with either a fixed event name or the given one.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import app.analytics.AnalyticsCore;

/**
 * The app's analytics: hands each event, screen and tracked action to the analytics engine.
 */
public final class Analytics {
    public final AnalyticsCore core;

    public Analytics(Context context) {
        // The engine is obtained once here and is reused by every log call.
        core = AnalyticsCore.getInstance(context);
    }

    public void logEvent(String category, String action, String label) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);
        params.putString("label", label);
        core.eventService.logEvent("app", "event", params);
    }

    public void logScreen(String name) {
        Bundle params = new Bundle();
        params.putString("screen_name", name);
        core.eventService.logEvent("app", "screen_view", params);
    }

    /**
     * The given name becomes the event name itself, and the parameter bundle is empty.
     */
    public void track(String name) {
        core.eventService.logEvent("app", name, new Bundle());
    }
}
