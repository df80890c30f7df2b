// Stand-in for a part of the crash-report SDK, which no registry serves under these names: the
// breadcrumb log of a session, kept in memory, written by its worker.
package breadcrumbs;

import java.util.ArrayList;
import java.util.List;

public final class BreadcrumbQueue {
    public final BreadcrumbWorker worker = new BreadcrumbWorker();
    /** Each entry as its time since the session start, a space and its text. */
    public final List<String> entries = new ArrayList<>();
}
