package admodel;

import adcore.AdHolder;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Holds one loaded interstitial; null once it was shown, failed to show or never loaded. */
public class AdResult extends AdHolder {
    public InterstitialAd interstitial;

    public AdResult(int status) {
        super(status);
    }

    public void setInterstitial(InterstitialAd interstitial) {
        this.interstitial = interstitial;
    }
}
