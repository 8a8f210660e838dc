package adtype;

/** Kind of ad a load or event is about, as the ad tracking helpers and load callbacks name it. */
public enum AdType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    APP_OPEN
}
