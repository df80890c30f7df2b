// Stand-in for a part of the analytics SDK, which no registry serves under these names: one event.
package app.analytics;

import android.os.Bundle;

public final class EventData {
    public final String origin;
    public final String name;
    public final Bundle params;
    public final long timestamp;

    public EventData(String origin, String name, Bundle params, long timestamp) {
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.timestamp = timestamp;
    }
}
