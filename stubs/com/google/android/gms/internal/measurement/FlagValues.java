// Stand-in for a part of the measurement SDK, which no registry serves under this name: the holder
// of its flag values, which has no overrides here.
package com.google.android.gms.internal.measurement;

public final class FlagValues {
    public static final FlagValues instance = new FlagValues();

    private FlagValues() {
    }

    public FlagValues get() {
        return this;
    }
}
