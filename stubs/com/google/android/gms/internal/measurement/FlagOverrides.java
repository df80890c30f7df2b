// Stand-in for a part of the measurement SDK, which no registry serves under this name: where the
// SDK loads its flag overrides. This stand-in has none, so there is nothing to load.
package com.google.android.gms.internal.measurement;

public final class FlagOverrides {
    private FlagOverrides() {
    }

    public static void load() {
    }
}
