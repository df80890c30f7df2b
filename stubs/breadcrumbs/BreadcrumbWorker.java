// Stand-in for a part of the crash-report SDK, which no registry serves under these names: the
// worker that writes breadcrumbs, one after another, on the caller's thread.
package breadcrumbs;

public final class BreadcrumbWorker {
    public synchronized void enqueue(Runnable task) {
        task.run();
    }
}
