package results;

import futures.BaseFuture;

/**
 * A future that a producer completes.
 */
public final class ResultWriter extends BaseFuture {
    /** No flags are set. */
    public static final int flags = 0;
}
