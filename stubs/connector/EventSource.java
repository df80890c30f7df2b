// Stand-in for a part of the crash-report SDK, which no registry serves under these names: where
// crash reports send analytics events.
package connector;

public interface EventSource {
}
