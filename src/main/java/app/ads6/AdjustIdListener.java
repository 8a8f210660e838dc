/*
 * Passes the Adjust id under the key value to h_2.s, with the event name adjust_id.
 */
package app.ads6;

import android.os.Bundle;

import com.adjust.sdk.OnAdidReadListener;
import com.facebook.appevents.h_2;

public final class AdjustIdListener implements OnAdidReadListener {
    @Override // com.adjust.sdk.OnAdidReadListener
    public final void onAdidRead(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("value", str);
        h_2.s(bundle, "adjust_id");
    }
}
