// Stand-in for a part of the crash-report SDK, which no registry serves under these names: the
// receiver of analytics events, which writes them into its session's breadcrumbs.
package breadcrumbs;

public final class EventReceiver {
    public final BreadcrumbSession session;

    public EventReceiver(BreadcrumbSession session) {
        this.session = session;
    }
}
