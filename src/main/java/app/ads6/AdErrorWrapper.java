package app.ads6;

import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.AdError;

/**
 * The app's ad error, handed to AdCallback.onAdLoadFailed / onAdShowFailed: it wraps the ad
 * network's load or show error, or carries a message of its own (e.g. "No internet connected").
 * Imported under the invented name com.google.firebase.messaging.q_2.
 */
public final class AdErrorWrapper {
    public final Object error;
    public final String message;

    public AdErrorWrapper(AdError error) {
        this.error = error;
        this.message = error.getMessage();
    }

    public AdErrorWrapper(MaxError error) {
        this.error = error;
        this.message = error.getMessage();
    }

    public AdErrorWrapper(String message) {
        this.error = null;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
