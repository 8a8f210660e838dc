package vsl

/** The camera preferences' holder under the name the settings language screen gives it. */
typealias VslHolder = shareprefs.SharePrefHolder
