/*
 * Holds a navigation header, its menu view and two public settings that are assigned from outside,
 * as CallbacksTest does with headerPadded; it has no logic of its own.
 */
package widgets;

import android.view.View;
import android.view.ViewGroup;

/**
 * Pads a navigation header by the window insets and hands the insets on to its menu view.
 */
public final class NavigationInsetHelper {
    public final View headerView;
    public final ViewGroup menuView;
    /** Whether the header takes the top inset while the menu is empty. */
    public boolean headerPadded;
    public int topInset;

    public NavigationInsetHelper(View headerView, ViewGroup menuView) {
        this.headerView = headerView;
        this.menuView = menuView;
    }
}
