// Stand-in for a part of the crash-report SDK, which no registry serves under these names: the
// connector from crash reports to the measurement SDK.
package connector;

public final class EventBridge implements EventSource {
    public final MeasurementSdk measurement;

    public EventBridge(MeasurementSdk measurement) {
        this.measurement = measurement;
    }
}
