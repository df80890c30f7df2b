// Stand-in for a part of the analytics SDK, which no registry serves under these names: the
// engine's nine log channels.
package app.analytics;

import android.util.Log;

public final class AnalyticsLogger {
    public final LogChannel rawLogger = new LogChannel("raw", Log.VERBOSE);
    public final LogChannel warningLogger = new LogChannel("warning", Log.WARN);
    public final LogChannel errorLogger = new LogChannel("error", Log.ERROR);
    public final LogChannel infoLogger = new LogChannel("info", Log.INFO);
    public final LogChannel statusLogger = new LogChannel("status", Log.VERBOSE);
    public final LogChannel eventLogger = new LogChannel("event", Log.INFO);
    public final LogChannel beginLogger = new LogChannel("begin", Log.DEBUG);
    public final LogChannel debugLogger = new LogChannel("debug", Log.DEBUG);
    public final LogChannel endLogger = new LogChannel("end", Log.DEBUG);
}
