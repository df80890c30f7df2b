/*
 * Receives an error event with its origin name and parameter bundle.
 */
package events;

import android.os.Bundle;

/**
 * Logs an error event.
 */
public interface EventErrorListener {
    void logErrorEvent(String origin, Bundle params);
}
