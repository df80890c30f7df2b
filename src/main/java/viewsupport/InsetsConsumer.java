/*
 * Reads the system-window insets of a WindowInsets into an Edge and gives back the insets with
 * those consumed.
 */
package viewsupport;

import android.view.WindowInsets;

import geometry.Edge;

/**
 * The system-window part of window insets: its sides, and the insets once it is consumed.
 */
public final class InsetsConsumer {
    private final WindowInsets insets;

    public InsetsConsumer(WindowInsets insets) {
        this.insets = insets;
    }

    public Edge getSideMode() {
        return new Edge(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    public WindowInsetsWrapper toInsets() {
        // consumeSystemWindowInsets returns a copy with the system-window insets set to zero, and
        // the held insets stay unchanged.
        return new WindowInsetsWrapper(insets.consumeSystemWindowInsets());
    }
}
