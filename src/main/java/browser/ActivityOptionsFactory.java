/*
 * Creates plain ActivityOptions through makeBasic, for callers to configure further before
 * launching a browser.
 */
package browser;

import android.app.ActivityOptions;

/**
 * Basic launch options for a browser intent.
 */
public final class ActivityOptionsFactory {
    private ActivityOptionsFactory() {
    }

    public static ActivityOptions create() {
        return ActivityOptions.makeBasic();
    }
}
