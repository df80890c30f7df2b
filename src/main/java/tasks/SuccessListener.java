/*
 * Receives the value of a task that completed without an exception.
 */
package tasks;

/**
 * Called when a task succeeds.
 */
public interface SuccessListener {
    void onSuccess(Object result);
}
