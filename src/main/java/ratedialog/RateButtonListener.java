/*
 * Adapts a Runnable to a dialog button click.
 */
package ratedialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A button of the rate dialog: runs its callback.
 */
public final class RateButtonListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Runnable callback;
    public final int button;

    public RateButtonListener(Activity activity, Runnable callback, int button) {
        this.activity = activity;
        this.callback = callback;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every click runs the callback without consulting the dialog or the button pressed, so
        // each button needs its own listener.
        callback.run();
    }
}
