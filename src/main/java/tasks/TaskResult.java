/*
 * Records completion with either a value or an exception; success means the task completed with no
 * exception.
 */
package tasks;

/**
 * A task's outcome: a value or an exception, set once it completes.
 */
public final class TaskResult {
    private boolean complete;
    private Object value;
    private Exception exception;

    /**
     * A null value still marks the task as complete and successful.
     */
    public void setResult(Object value) {
        this.value = value;
        complete = true;
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Before completion this returns null, and it also returns null for a failed task.
     */
    public Object getValue() {
        return value;
    }

    public Exception getException() {
        return exception;
    }
}
