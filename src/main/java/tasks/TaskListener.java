/*
 * Maps a finished task's result to a value for the next step.
 */
package tasks;

/**
 * Continues with the result of a task.
 */
public interface TaskListener {
    Object handleResult(TaskResult result);
}
