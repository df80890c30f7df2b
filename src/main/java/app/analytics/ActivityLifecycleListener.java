/*
 * Receives activity resume timestamps and is asked to check for an expired session.
 */
package app.analytics;

/**
 * The session side of the activity lifecycle: a resume, and the timeout check after a pause.
 */
public interface ActivityLifecycleListener {
    void onActivityResumed(boolean fromBackground, long timestamp);

    void checkSessionTimeout();
}
