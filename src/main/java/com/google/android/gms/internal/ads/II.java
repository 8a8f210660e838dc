/*
 * Holds one strategy object chosen when an instance is built. If hE.a() is true, the supplier
 * source goes to bt. Otherwise it goes to us when the java.vendor property is "The Android
 * Project" and to iv on any other JVM. Seven instances are built at class load, each over an rI
 * with a different argument, and six are kept in static fields.
 */
package com.google.android.gms.internal.ads;

public final class II {
    public static final II b = new II(new rI(15));
    public static final II c = new II(new rI(19));
    public static final II d = new II(new rI(21));
    public static final II e = new II(new rI(20));
    public static final II f;
    public static final II g;
    public final HI a;

    static {
        new II(new rI(16));
        f = new II(new rI(18));
        g = new II(new rI(17));
    }

    public II(KI supplierSource) {
        String property;
        HI dispatchStrategy;
        if (!hE.a()) {
            property = System.getProperty("java.vendor");
            if ("The Android Project".equals(property)) {
                dispatchStrategy = new us(8, supplierSource);
            } else {
                dispatchStrategy = new iv(6, supplierSource);
            }
        } else {
            dispatchStrategy = new bt(7, supplierSource);
        }
        this.a = dispatchStrategy;
    }
}
