/*
 * Forwards to View: whether the view fits system windows, and a request for a fresh insets
 * dispatch.
 */
package viewsupport;

import android.view.View;

/**
 * View helpers for window insets.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static boolean fitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
