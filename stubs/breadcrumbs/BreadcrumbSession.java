// Stand-in for a part of the crash-report SDK, which no registry serves under these names: a
// crash-report session, with its start time and its breadcrumbs.
package breadcrumbs;

public final class BreadcrumbSession {
    public final long startTime;
    public final BreadcrumbQueue breadcrumbs = new BreadcrumbQueue();

    public BreadcrumbSession(long startTime) {
        this.startTime = startTime;
    }
}
