/*
 * Adapts the AppHelpers event hooks to an AdCallbackForwarder: start reports a shown ad, resume
 * reports a click, and the two error hooks wrap their error in q_2 before reporting a load or show
 * failure.
 */
package app.ads6;

import com.google.firebase.messaging.q_2;

import r8.n_2;

import app.ads3.AdCallbackForwarder;
import app.util2.AppHelpers;

public final class AdEventListener extends AppHelpers {
    public final AdCallbackForwarder callback;
    public final int requestCode;
    public final String adUnitId;

    public AdEventListener(AdCallbackForwarder callback, int requestCode, String adUnitId) {
        this.callback = callback;
        this.requestCode = requestCode;
        this.adUnitId = adUnitId;
    }


    @Override
    public final void onStart() {
            this.callback.onAdShown();
    }

    @Override
    public final void onEvent(n_2 loadAdError) {
            // The raw load error is wrapped so the forwarder receives the q_2 type its
            // onAdLoadFailed accepts.
            q_2 adError = new q_2(loadAdError);
            this.callback.onAdLoadFailed(adError);

    }

    @Override
    public final void onResume() {
            this.callback.onAdClicked();
    }

    @Override
    public final void onAction(r8.a_2 showError) {
            q_2 error = new q_2(showError);
            this.callback.onAdShowFailed(error);
    }
}
