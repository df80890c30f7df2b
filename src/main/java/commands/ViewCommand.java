/*
 * Decides, for a given view, whether swipe-to-dismiss applies to it.
 */
package commands;

import android.view.View;

/**
 * An accessibility command on a view.
 */
public interface ViewCommand {
    boolean canSwipeDismiss(View view);
}
