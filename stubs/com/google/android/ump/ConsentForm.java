package com.google.android.ump;

/** Stand-in for User Messaging Platform's consent form (see ConsentInformation): only its dismissed listener. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form was dismissed (or not needed) without an error. */
        void onConsentFormDismissed(FormError formError);
    }
}
