// Stand-in for com.google.firebase.FirebaseApp (firebase-common is not served here): there is no
// Firebase project to set up, so initializing gives the one local app.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {
    companion object {
        private val instance = FirebaseApp()

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = instance
    }
}
