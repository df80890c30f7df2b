/*
 * A Handler bound to the given looper; its messages run on that looper's thread.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main looper.
 */
public final class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }
}
