// Stand-in for a part of the crash-report SDK, which no registry serves under these names: the
// measurement SDK as the connector reaches it, through its dispatcher.
package connector;

import com.google.android.gms.internal.measurement.h1_2;

public final class MeasurementSdk {
    public final h1_2 dispatcher;

    public MeasurementSdk(h1_2 dispatcher) {
        this.dispatcher = dispatcher;
    }
}
