/*
 * Creates one TaskResult along with the source and keeps it for completing.
 */
package tasks;

/**
 * Owns a task and completes it.
 */
public final class CompletionSource {
    public final TaskResult task = new TaskResult();
}
