/*
 * Central table of lazily built services. Each entry is a LazyValue that wraps a provider and an
 * integer selector. Proxies fetch a holder's value and cast it to the interface they need. The two
 * accessor methods do the same cast for the app-prefs and app-info services, so callers need no
 * cast of their own.
 */
package app.di4;

import app.factory.ProviderFactory;
import app.prefs2.AppPrefs;
import lazyutils.LazyFactory;
import lazyutils.LazyValue;

public abstract class ServiceRegistry {
    /**
     * The ProviderFactory selectors used here run from 24 to 29. The RegistryProvider selectors
     * cover 0 to 17, each used once.
     */
    public static final LazyValue userDataHolder = LazyFactory.of(new ProviderFactory(24));
    public static final LazyValue subscriptionHolder = LazyFactory.of(new ProviderFactory(26));
    public static final LazyValue billingHolder = LazyFactory.of(new RegistryProvider(1));
    public static final LazyValue remoteHolder = LazyFactory.of(new RegistryProvider(2));
    public static final LazyValue adHolder = LazyFactory.of(new RegistryProvider(3));
    public static final LazyValue purchaseHolder = LazyFactory.of(new RegistryProvider(4));
    public static final LazyValue premiumHolder = LazyFactory.of(new RegistryProvider(6));
    public static final LazyValue subscriptionHolderAlt = LazyFactory.of(new RegistryProvider(7));
    public static final LazyValue configHolder = LazyFactory.of(new RegistryProvider(8));
    /**
     * appDataHolder uses selector 9, while appDataHolderAlt below uses 5; appDataServiceAccessor
     * reads only the latter.
     */
    public static final LazyValue appDataHolder = LazyFactory.of(new RegistryProvider(9));
    public static final LazyValue appDataHolderAlt = LazyFactory.of(new RegistryProvider(5));
    public static final LazyValue settingsHolder = LazyFactory.of(new RegistryProvider(10));
    public static final LazyValue analyticsHolder = LazyFactory.of(new RegistryProvider(11));
    public static final LazyValue crashHolder = LazyFactory.of(new RegistryProvider(12));
    public static final LazyValue storageHolder = LazyFactory.of(new RegistryProvider(13));
    public static final LazyValue networkHolder = LazyFactory.of(new RegistryProvider(14));
    public static final LazyValue syncHolder = LazyFactory.of(new RegistryProvider(15));
    public static final LazyValue cacheHolder = LazyFactory.of(new RegistryProvider(16));
    public static final LazyValue notifyHolder = LazyFactory.of(new RegistryProvider(17));
    public static final LazyValue dbHolder = LazyFactory.of(new ProviderFactory(25));
    public static final LazyValue authHolder = LazyFactory.of(new ProviderFactory(27));
    public static final LazyValue adsHolder = LazyFactory.of(new ProviderFactory(28));
    public static final LazyValue sessionHolder = LazyFactory.of(new ProviderFactory(29));
    public static final LazyValue defaultHolder = LazyFactory.of(new RegistryProvider(0));

    /**
     * Returns the value of userDataHolder cast to AppPrefs. A value of another type throws
     * ClassCastException here rather than in the caller.
     */
    public static AppPrefs adsServiceAccessor() {
        return (AppPrefs) userDataHolder.getValue();
    }

    /**
     * Each proxy class in this package gets its app-info delegate through this method, so changing
     * the holder it reads switches all of them at once.
     */
    public static appinfo.AppInfo appDataServiceAccessor() {
        return (appinfo.AppInfo) appDataHolderAlt.getValue();
    }
}
