/*
 * Accepts the EventReceiver that breadcrumb events are to be sent to.
 */
package listeners;

import breadcrumbs.EventReceiver;

/**
 * Takes the receiver of breadcrumbs.
 */
public interface DataListener {
    void registerEventReceiver(EventReceiver receiver);
}
