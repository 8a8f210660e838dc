/*
 * Creates a proxy for the given interface in DynamicLoaderFallback's class loader, sends every
 * call to one shared DynamicProxyHandler built with this object, and casts the proxy to that
 * interface.
 */
package com.facebook.ads.internal.dynamicloading;

import billing.ui.DynamicProxyHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class f {
    public final DynamicProxyHandler b = new DynamicProxyHandler(1, this);
    public Method a;

    public final Object a(Class cls) {
        return cls.cast(Proxy.newProxyInstance(DynamicLoaderFallback.class.getClassLoader(), new Class[]{cls}, this.b));
    }
}
