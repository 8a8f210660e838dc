package utils

/** The preference writer the settings language screen names here: the app's util.HashUtils. */
typealias HashUtils = util.HashUtils
