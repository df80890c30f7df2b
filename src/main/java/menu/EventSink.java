/*
 * Takes navigation item selections and session pauses, each tagged with the menu it came from.
 */
package menu;

import android.view.MenuItem;

/**
 * Receives the events of a navigation menu.
 */
public interface EventSink {
    boolean onNavigationItemSelected(MenuSource menuSource, MenuItem item);

    void onSessionPaused(MenuSource menuSource);
}
