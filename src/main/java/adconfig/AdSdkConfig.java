package adconfig;

/**
 * Configuration of the ad SDK wrapper held by AdManager.config; AdManager.logTesterConfig prints it.
 * An attribution block that is null was not configured.
 */
public class AdSdkConfig {
    public boolean sandbox;
    public AdjustConfig adjustConfig;
    public AppsflyerConfig appsflyerConfig;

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
