package com.google.android.gms.internal.ads;

/** Stands in for the shrunk Play Services helper LG; the app calls only k, which joins two values as text. */
public final class LG {
    private LG() {}

    public static String k(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
