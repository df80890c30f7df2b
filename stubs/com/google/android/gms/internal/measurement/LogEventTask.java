// Stand-in for a part of the measurement SDK, which no registry serves under this name: the task
// that logs one event through a dispatcher.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean internal;

    public LogEventTask(EventDispatcher dispatcher, String origin, String name, Bundle params, boolean internal) {
        this.dispatcher = dispatcher;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.internal = internal;
    }

    @Override
    public void run() {
        dispatcher.service.logInternalEvent(origin, name, params, internal, true, System.currentTimeMillis());
    }
}
