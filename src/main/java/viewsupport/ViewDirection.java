/*
 * Returns the view's resolved layout direction, as View.getLayoutDirection gives it.
 */
package viewsupport;

import android.view.View;

/**
 * The layout direction of a view: 0 left to right, 1 right to left.
 */
public final class ViewDirection {
    private ViewDirection() {
    }

    public static int getDirection(View view) {
        return view.getLayoutDirection();
    }
}
