/*
 * Starts the intent through the given context, passing along the options bundle.
 */
package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a Custom Tabs intent with its launch options.
 */
public final class CustomTabsLauncher {
    private CustomTabsLauncher() {
    }

    public static void launch(Context context, Intent intent, Bundle options) {
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK on the intent, or Android
        // throws.
        context.startActivity(intent, options);
    }
}
