// Stand-in for a part of the crash-report SDK, which no registry serves under these names: one
// breadcrumb, written into its queue when the worker runs it.
package breadcrumbs;

public final class BreadcrumbEntry implements Runnable {
    public final BreadcrumbQueue queue;
    public final long time;
    public final String text;

    public BreadcrumbEntry(BreadcrumbQueue queue, long time, String text) {
        this.queue = queue;
        this.time = time;
        this.text = text;
    }

    @Override
    public void run() {
        queue.entries.add(time + " " + text);
    }
}
