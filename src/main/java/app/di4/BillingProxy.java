/*
 * Forwards calls to three services that are fetched from ServiceRegistry when the proxy is built.
 * The count goes to the billing service. Ad unit ids, the stored ad and flag updates go to the
 * service in premiumHolder. Every app-info getter goes to the shared app-data service. The proxy
 * keeps no state beyond those three final references.
 */
package app.di4;

import billing.AppOpenManager;
import billing.BillingCounter;
import billing.BillingFeature;

public final class BillingProxy implements BillingFeature, BillingCounter, AppOpenManager, appinfo.AppInfo {
    public final BillingCounter billingService = (BillingCounter) ServiceRegistry.billingHolder.getValue();
    /**
     * Read from premiumHolder (provider selector 6); purchaseHolder is not used here.
     */
    public final AppOpenManager purchaseService = (AppOpenManager) ServiceRegistry.premiumHolder.getValue();
    /**
     * Resolved through appDataServiceAccessor, which reads appDataHolderAlt.
     */
    public final appinfo.AppInfo appData = ServiceRegistry.appDataServiceAccessor();

    @Override
    public int getCount() {
        return this.billingService.getCount();
    }

    /**
     * The ad id, ad and flag calls below all delegate to purchaseService.
     */
    @Override
    public String getAdUnitId() {
        return this.purchaseService.getAdUnitId();
    }

    @Override
    public String getSecondaryAdUnitId() {
        return this.purchaseService.getSecondaryAdUnitId();
    }

    @Override
    public void setAd(ads.AdInterstitial ad) {
        this.purchaseService.setAd(ad);
    }

    @Override
    public ads.AdInterstitial getAd() {
        return this.purchaseService.getAd();
    }

    @Override
    public void updateFlags(boolean first, boolean second) {
        this.purchaseService.updateFlags(first, second);
    }

    /**
     * The app-info getters below pass straight through to appData.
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
