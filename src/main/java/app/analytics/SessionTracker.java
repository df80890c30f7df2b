/*
 * Tracks analytics sessions; it owns a mode-2 AnalyticsDispatcher that runs session checks against
 * this tracker.
 */
package app.analytics;

import android.os.Looper;

import com.google.android.gms.internal.measurement.UploadCallback;

public final class SessionTracker extends BaseComponent {
    public final AnalyticsDispatcher sessionRunnable;
    public handlers.MainHandler handler;
    public final BackgroundCallback backgroundCallback;
    public final UploadCallback uploadCallback;

    public SessionTracker(AnalyticsCore core) {
        super(core);
        // Mode 2 makes checkSessionTimeout run its session check here.
        sessionRunnable = new AnalyticsDispatcher(2, this);
        backgroundCallback = new BackgroundCallback(this);
        uploadCallback = new UploadCallback(this);
    }

    @Override
    public final boolean isSessionEnabled() {
        return false;
    }

    /**
     * Creates the main-looper handler once, on the first call.
     */
    public final void initHandler() {
        ensureInitialized();
        if (handler == null) {
            handler = new handlers.MainHandler(Looper.getMainLooper());
        }
    }
}
