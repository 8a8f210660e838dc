package app.util2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Base of the SDK-facing ad listeners (AdLoadListener, FullScreenAdListener): every event is a
 * no-op here and subclasses override the ones they forward. Load: onChange (interstitial loaded),
 * onEvent (load failed). Show: onStart (shown), onPause (impression), onResume (clicked), onStop
 * (closed), onAction (show failed), onDestroy (next action). The ads3 load callbacks report through
 * onAdLoaded / onLoadFailed, which hand on to onChange / onEvent.
 */
public abstract class AppHelpers {
    public void onChange(InterstitialAd ad) {}
    public void onEvent(LoadAdError loadAdError) {}
    public void onAdLoaded(InterstitialAd ad) { onChange(ad); }
    public void onLoadFailed(LoadAdError loadAdError) { onEvent(loadAdError); }
    public void onAction(AdError adError) {}
    public void onStart() {}
    public void onStop() {}
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() {}
}
