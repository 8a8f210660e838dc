/*
 * Serves ad configuration from a q_2 object that this proxy creates itself. The count comes from
 * the service in purchaseHolder, and app information comes from the shared app-data service. Ad
 * unit ids are read from fields of the q_2 object and cast to String. Ad storage and flag updates
 * call its methods directly.
 */
package app.di4;

import com.google.firebase.messaging.q_2;
import rewardads.RewardAdConfig;
import rewardcount.RewardCounter;

public final class UserDataProxy implements rewards.RewardManager, RewardCounter, RewardAdConfig, appinfo.AppInfo {
    public final RewardCounter rdService = (RewardCounter) ServiceRegistry.purchaseHolder.getValue();
    /**
     * Built for each proxy with argument 2 rather than taken from the registry.
     */
    public final q_2 userData = new q_2(2);
    public final appinfo.AppInfo appData = ServiceRegistry.appDataServiceAccessor();

    @Override
    public String getAdUnitId() {
        // The cast throws ClassCastException if the field holds a non-String; a null field is
        // returned as null.
        return (String) this.userData.a;
    }

    @Override
    public String getSecondaryAdUnitId() {
        return (String) this.userData.d;
    }

    @Override
    public void updateFlags(boolean first, boolean second) {
        this.userData.F(first, second);
    }

    @Override
    public ads.AdInterstitial getAd() {
        return this.userData.o();
    }

    @Override
    public void setAd(ads.AdInterstitial ad) {
        this.userData.g(ad);
    }

    @Override
    public int getCount() {
        return this.rdService.getCount();
    }

    /**
     * The app-info getters below all forward to appData.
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
