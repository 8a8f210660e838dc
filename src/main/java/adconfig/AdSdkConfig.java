package adconfig;

import android.app.Application;

import java.util.List;

/**
 * Configuration of the ad SDK wrapper held by AdManager.config; AdManager.logTesterConfig prints it.
 * An attribution block that is null was not configured.
 */
public class AdSdkConfig {
    public boolean sandbox;
    public AdjustConfig adjustConfig;
    public AppsflyerConfig appsflyerConfig;
    /** Test devices for the ads SDK's request configuration; null for none. */
    public List<String> testDeviceList;
    /** The app-open ad on return to the app (ads3.AdResumeManager): on, its ad unit ids, the app it watches. */
    public boolean isAdResumeEnabled;
    public String resumeAdUnitId;
    public String secondaryResumeAdUnitId;
    public Application application;

    /** Adjust app token and the event tokens for purchases and ad impressions. */
    public static class AdjustConfig {
        public String token;
        public String eventNamePurchase;
        public String eventAdImpression;
    }

    /** Appsflyer developer key. */
    public static class AppsflyerConfig {
        public String devKey;
    }
}
