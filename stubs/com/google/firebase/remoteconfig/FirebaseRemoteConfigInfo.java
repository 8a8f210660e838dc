package com.google.firebase.remoteconfig;

/** Stand-in for com.google.firebase:firebase-config's FirebaseRemoteConfigInfo (only the member the app reads). */
public interface FirebaseRemoteConfigInfo {
    int getLastFetchStatus();
}
