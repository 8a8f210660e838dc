/*
 * Combines three sources behind one object. The count comes from the service in
 * ServiceRegistry.adHolder, ad storage and flag updates go to an AdUnitSettings owned by this
 * proxy, and every app-info getter forwards to the shared app-data service. Both registry values
 * are fetched once, when the proxy is constructed, and kept in final fields.
 */
package app.di4;

import adsetup.AdUnitSettings;
import adunits.AdUnitConfig;

public final class AdUnitProxy implements admanager.AdManagerWrapper, status.CounterSource, AdUnitConfig, appinfo.AppInfo {
    public final status.CounterSource adService = (status.CounterSource) ServiceRegistry.adHolder.getValue();
    /**
     * Created for each proxy with argument zero rather than taken from the registry.
     */
    public final AdUnitSettings adUnits = new AdUnitSettings(0);
    public final appinfo.AppInfo appData = ServiceRegistry.appDataServiceAccessor();

    @Override
    public String getSecondaryAdUnitId() {
        // Both ad unit ids are fixed literals. adUnits is touched but not asked for an id.
        this.adUnits.getClass();
        return "YOUR_AD_UNIT_ID_2";
    }

    @Override
    public String getAdUnitId() {
        this.adUnits.getClass();
        return "YOUR_AD_UNIT_ID_1";
    }

    @Override
    public ads.AdInterstitial getAd() {
        return this.adUnits.getAd();
    }

    @Override
    public void setAd(ads.AdInterstitial ad) {
        this.adUnits.setAd(ad);
    }

    @Override
    public int getCount() {
        return this.adService.getCount();
    }

    @Override
    public void updateFlags(boolean first, boolean second) {
        this.adUnits.updateFlags(first, second);
    }

    /**
     * The app-info getters from here down all forward unchanged to appData.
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
