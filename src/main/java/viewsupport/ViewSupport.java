/*
 * Static pass-throughs to View. dispatchApplyInsets unwraps a WindowInsetsWrapper to its platform
 * insets before dispatching, and setTranslationX forwards its value unchanged.
 */
package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers.
 */
public final class ViewSupport {
    /** Per-view data; nothing is kept in it yet. */
    public static final WeakHashMap<View, Object> tags = new WeakHashMap<>();

    /**
     * Private so the helpers are reached only statically.
     */
    private ViewSupport() {
    }

    public static void dispatchApplyInsets(View view, WindowInsetsWrapper insets) {
        view.dispatchApplyWindowInsets(insets.insets);
    }

    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }
}
