/*
 * Signals completion to a listener that needs no value or exception.
 */
package tasks;

/**
 * Called when a task is done, whatever its outcome.
 */
public interface CompleteListener {
    void signalDone();
}
