/*
 * Receives each analytics event name and its parameters as a breadcrumb.
 */
package crashreporting;

import android.os.Bundle;

/**
 * Records an analytics event as a crash-report breadcrumb.
 */
public interface BreadcrumbListener {
    void recordBreadcrumb(String name, Bundle params);
}
