/*
 * Wraps a failed future's exception so it can be stored as that future's outcome value.
 */
package futures;

/**
 * The outcome of a future that failed.
 */
public final class ExceptionResult {
    public final Exception exception;

    public ExceptionResult(Exception exception) {
        this.exception = exception;
    }
}
