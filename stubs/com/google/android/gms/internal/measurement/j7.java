// Stand-in for a part of the measurement SDK, which no registry serves under this name: the holder
// of its flag values, which has no overrides here.
package com.google.android.gms.internal.measurement;

public final class j7 {
    public static final j7 j = new j7();

    private j7() {
    }

    public j7 a() {
        return this;
    }
}
