/*
 * Carries a CompletionSource to a continuation, which then completes that source's task.
 */
package holders;

import tasks.CompletionSource;

/**
 * Holds the source whose task a continuation completes.
 */
public final class TaskHolder {
    public final CompletionSource source;

    public TaskHolder(CompletionSource source) {
        this.source = source;
    }
}
