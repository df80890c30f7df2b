/*
 * Holds an Android Context and an Analytics instance together as two final fields set once in the
 * constructor.
 */
package converter.ui;

import android.content.Context;

import analytics.Analytics;

public final class ConverterContext {
    // presentation
    public final Context context;
    public final Analytics analytics;

    public ConverterContext(Context context, Analytics analytics) {
        this.context = context;
        this.analytics = analytics;
    }
}
