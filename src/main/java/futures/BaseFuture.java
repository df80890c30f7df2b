/*
 * Stores a single outcome in the volatile value field and runs queued listeners once it is set.
 * The outcome must be stored through resultUpdater before notifyListeners is called, so that
 * addListener calls made in between see a value and run at once instead of queueing after the list
 * was drained.
 */
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A future whose outcome is set once, through resultUpdater, and whose listeners run then.
 */
public class BaseFuture {
    public static final AtomicReferenceFieldUpdater<BaseFuture, Object> resultUpdater =
            AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    /** A listener added once the outcome is set runs at once. */
    public void addListener(Runnable listener) {
        synchronized (this) {
            // A null value means there is no outcome yet.
            if (value == null) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    /** Runs each listener once. */
    public static void notifyListeners(BaseFuture future) {
        List<Runnable> pending;
        synchronized (future) {
            pending = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        // Listeners run outside the lock, so slow listener code does not block addListener on
        // other threads.
        for (Runnable listener : pending) {
            listener.run();
        }
    }
}
