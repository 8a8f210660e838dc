/*
 * Forwards calls to services that are fetched from ServiceRegistry at construction. The count goes
 * to the service in subscriptionHolder, a ProviderFactory holder. Ad unit ids, the stored ad and
 * flag updates go to the one in subscriptionHolderAlt, a RegistryProvider holder. All app-info
 * getters go to the shared app-data service. Each cast runs once in a field initializer, so a
 * holder value of the wrong type fails when the proxy is built.
 */
package app.di4;

import subscription.AdConfigSink;
import subscription.SubscriptionAdConfig;
import subscription.SubscriptionCounter;

public final class SubscriptionProxy implements AdConfigSink, SubscriptionCounter, SubscriptionAdConfig, appinfo.AppInfo {
    public final SubscriptionCounter subscriptionService = (SubscriptionCounter) ServiceRegistry.subscriptionHolder.getValue();
    /**
     * Supplies every ad-related call: both ids, getAd, setAd and updateFlags.
     */
    public final SubscriptionAdConfig premiumService = (SubscriptionAdConfig) ServiceRegistry.subscriptionHolderAlt.getValue();
    public final appinfo.AppInfo appData = ServiceRegistry.appDataServiceAccessor();

    @Override
    public int getCount() {
        // Only the count comes from subscriptionService.
        return this.subscriptionService.getCount();
    }

    @Override
    public String getAdUnitId() {
        return this.premiumService.getAdUnitId();
    }

    @Override
    public String getSecondaryAdUnitId() {
        return this.premiumService.getSecondaryAdUnitId();
    }

    @Override
    public ads.AdInterstitial getAd() {
        return this.premiumService.getAd();
    }

    @Override
    public void setAd(ads.AdInterstitial ad) {
        this.premiumService.setAd(ad);
    }

    @Override
    public void updateFlags(boolean first, boolean second) {
        this.premiumService.updateFlags(first, second);
    }

    /**
     * The app-info getters below delegate unchanged to appData.
     */
    @Override
    public String getAppId() {
        return this.appData.getAppId();
    }

    @Override
    public String getCountryCode() {
        return this.appData.getCountryCode();
    }

    @Override
    public String getAppVersion() {
        return this.appData.getAppVersion();
    }

    @Override
    public String getDeviceModel() {
        return this.appData.getDeviceModel();
    }

    @Override
    public String getOsVersion() {
        return this.appData.getOsVersion();
    }

    @Override
    public String getLanguageCode() {
        return this.appData.getLanguageCode();
    }

    @Override
    public String getPackageName() {
        return this.appData.getPackageName();
    }

    @Override
    public String getInstallSource() {
        return this.appData.getInstallSource();
    }

    @Override
    public int getVersionCode() {
        return this.appData.getVersionCode();
    }
}
