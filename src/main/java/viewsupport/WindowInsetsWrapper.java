/*
 * Wraps one platform WindowInsets, reads its four system-window insets in pixels, and builds an
 * InsetsConsumer over the same insets when constructed. equals and hashCode delegate to the
 * wrapped insets, so two wrappers around equal insets compare equal. The app-bar test relies on
 * this when it compares the stored tag with the insets it passed in.
 */
package viewsupport;

import android.view.WindowInsets;

/**
 * The platform's window insets, with the consumer of their system-window part.
 */
public final class WindowInsetsWrapper {
    public final WindowInsets insets;
    public final InsetsConsumer consumer;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
        this.consumer = new InsetsConsumer(insets);
    }

    public int getLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return insets.getSystemWindowInsetTop();
    }

    public int getRight() {
        return insets.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return insets.getSystemWindowInsetBottom();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsWrapper && insets.equals(((WindowInsetsWrapper) other).insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }
}
