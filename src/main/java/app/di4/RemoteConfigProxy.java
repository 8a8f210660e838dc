/*
 * Forwards calls to services that are fetched from ServiceRegistry at construction. The count goes
 * to the service in remoteHolder. Ad unit ids, the stored ad and flag updates go to the one in
 * configHolder. App-info getters go to the shared app-data service. The proxy holds nothing beyond
 * those three final references, so each result is whatever the backing service returns.
 */
package app.di4;

import remoteconfig.RemoteConfigAdConfig;
import remoteconfig.RemoteConfigCounter;
import remoteconfig.RemoteConfigFeature;

public final class RemoteConfigProxy implements RemoteConfigFeature, RemoteConfigCounter, RemoteConfigAdConfig, appinfo.AppInfo {
    /**
     * Provider selector 2; only getCount uses it.
     */
    public final RemoteConfigCounter remoteService = (RemoteConfigCounter) ServiceRegistry.remoteHolder.getValue();
    /**
     * Provider selector 8; it handles every ad-related call.
     */
    public final RemoteConfigAdConfig configService = (RemoteConfigAdConfig) ServiceRegistry.configHolder.getValue();
    public final appinfo.AppInfo appData = ServiceRegistry.appDataServiceAccessor();

    @Override
    public int getCount() {
        return this.remoteService.getCount();
    }

    /**
     * Stores the ad in configService; getAd reads it back from the same service.
     */
    @Override
    public void setAd(ads.AdInterstitial ad) {
        this.configService.setAd(ad);
    }

    @Override
    public String getAdUnitId() {
        return this.configService.getAdUnitId();
    }

    @Override
    public ads.AdInterstitial getAd() {
        return this.configService.getAd();
    }

    @Override
    public String getSecondaryAdUnitId() {
        return this.configService.getSecondaryAdUnitId();
    }

    @Override
    public void updateFlags(boolean first, boolean second) {
        this.configService.updateFlags(first, second);
    }

    /**
     * The app-info getters from here on delegate to appData.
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
