/*
 * Passes the identity-sharing flag on to the launch options.
 */
package browser;

import android.app.ActivityOptions;

/**
 * Sets whether the launched browser may learn this app's identity (API 34+).
 */
public final class ActivityOptionsHelper {
    private ActivityOptionsHelper() {
    }

    /**
     * setShareIdentityEnabled exists only from API 34, so callers must check the SDK level first.
     */
    public static void setUsageFlag(ActivityOptions options, boolean shareIdentity) {
        options.setShareIdentityEnabled(shareIdentity);
    }
}
