/*
 * Keeps one static, mutable session reference that every caller in the process shares.
 */
package compat;

/**
 * The Custom Tabs session that launches share; none is bound, so it stays null.
 */
public final class SessionHolder {
    public static Object instance;

    private SessionHolder() {
    }
}
