// Stand-in for a part of the analytics SDK, which no registry serves under these names: one channel
// of the engine's log, written to android.util.Log.
package app.analytics;

import android.util.Log;

public final class LogChannel {
    public static final String TAG = "Analytics";

    public final String name;
    public final int priority;

    public LogChannel(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, TAG, name + ": " + message);
    }

    public void logOne(Object arg, String message) {
        log(message + ": " + arg);
    }

    public void logTwo(Object arg1, Object arg2, String message) {
        log(message + ": " + arg1 + ", " + arg2);
    }

    public void logThree(String message, Object arg1, Object arg2, Object arg3) {
        log(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
