/*
 * Provider whose e() builds a new object from b.a() on each call, returning kl when the index a is
 * 0 and zm for any other index.
 */
package com.google.android.gms.internal.ads;

public final class ll implements jM {
    public final int a;
    public final rh_2 b;

    public ll(rh_2 provider, int i) {
        this.a = i;
        this.b = provider;
    }

    @Override // com.google.android.gms.internal.ads.jM
    public final Object e() {
        switch (this.a) {
            case 0:
                return new kl(this.b.a());
            default:
                return new zm(this.b.a());
        }
    }
}
