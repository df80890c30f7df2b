/*
 * AppComponent builds one instance and hands it to every navigator and conversion model.
 */
package resources;

import android.content.Context;

/**
 * Holds the context that the unit labels and the group titles are read from.
 */
public final class UnitDefaults {
    public final Context context;

    public UnitDefaults(Context context) {
        this.context = context;
    }
}
