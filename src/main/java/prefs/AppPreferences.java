/*
 * AppComponent builds a single instance and hands it to every presenter and navigator.
 */
package prefs;

import android.content.Context;

/**
 * Holds the context whose shared preferences keep the converter's settings.
 */
public final class AppPreferences {
    public final Context context;

    public AppPreferences(Context context) {
        this.context = context;
    }
}
