package admodel;

/** The reward ad held for the next show: set when one is loaded, cleared once it is used up. */
public final class SharedRewardAd {
    public static AdInterstitial a;

    private SharedRewardAd() {}
}
