// Stand-in for a part of the crash-report SDK, which no registry serves under these names: the
// measurement SDK as the connector reaches it, through its dispatcher.
package connector;

import com.google.android.gms.internal.measurement.EventDispatcher;

public final class MeasurementSdk {
    public final EventDispatcher dispatcher;

    public MeasurementSdk(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
