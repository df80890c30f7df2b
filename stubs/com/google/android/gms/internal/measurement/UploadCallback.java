// Stand-in for a part of the measurement SDK, which no registry serves under this name: the
// session tracker's upload callback. There is no upload here, so it only holds its tracker.
package com.google.android.gms.internal.measurement;

import app.analytics.SessionTracker;

public final class UploadCallback {
    public final SessionTracker tracker;

    public UploadCallback(SessionTracker tracker) {
        this.tracker = tracker;
    }
}
