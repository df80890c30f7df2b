/*
 * Receives the exception of a task that completed with a failure.
 */
package tasks;

/**
 * Called when a task fails.
 */
public interface FailureListener {
    void onFailure(Exception exception);
}
