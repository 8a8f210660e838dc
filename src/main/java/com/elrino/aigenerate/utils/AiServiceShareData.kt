package com.elrino.aigenerate.utils

/**
 * Server-time values shared by the AI client, written by ApplicationObserver on each resync
 * (milliseconds; 0 until the first sync).
 */
object AiServiceShareData {
    var timeRefreshToken: Long = 0L
    var timeCurrentServer: Long = 0L
    var timeLastValidateLicense: Long = 0L
}
