// Stand-in for the analytics SDK's core, which no registry serves under these names. One core per
// application: it registers for the application's activity lifecycle and hands resumes and pauses
// to its session tracker. Its flags (config) and its enabled switch are plain settings.
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.function.LongSupplier;

public final class AnalyticsCore implements Application.ActivityLifecycleCallbacks {
    private static AnalyticsCore instance;

    public final Application application;
    public final LongSupplier clock = () -> System.currentTimeMillis();
    public final AnalyticsConfig config = new AnalyticsConfig();
    public final AnalyticsLogger logger = new AnalyticsLogger();
    public final SessionState sessionState = new SessionState(config);
    public final AnalyticsService eventService;
    public final SessionTracker sessionTracker;
    private boolean analyticsEnabled = true;
    private int startedActivities;
    private boolean inBackground;

    private AnalyticsCore(Application application) {
        this.application = application;
        eventService = new AnalyticsService(this);
        eventService.initialize();
        sessionTracker = new SessionTracker(this);
        sessionTracker.initialize();
    }

    public static synchronized AnalyticsCore getInstance(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new AnalyticsCore(application);
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public AnalyticsService getTaskRunner() {
        return eventService;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public void setAnalyticsEnabled(boolean enabled) {
        analyticsEnabled = enabled;
    }

    public static void requireLogger(AnalyticsLogger logger) {
        requireCreated(logger);
    }

    public static void requireSessionState(SessionState sessionState) {
        requireCreated(sessionState);
    }

    public static void requireService(AnalyticsService service) {
        requireCreated(service);
    }

    private static void requireCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        boolean fromBackground = inBackground;
        inBackground = false;
        sessionTracker.sessionRunnable.onActivityResumed(fromBackground, clock.getAsLong());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        sessionTracker.backgroundCallback.onActivityPaused(clock.getAsLong());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities <= 0) {
            inBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
