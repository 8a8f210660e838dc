package com.elrino.aisupercam.service

import android.content.SharedPreferences
import prefs.AppPreferences

/** The app preferences' store, read as a property where the push handler reads its "notification" switch. */
val AppPreferences.preferences: SharedPreferences
    get() = preferences()
