package com.elrino.aigenerate.utils

import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository

/** The server time read by ApplicationObserver: the stamp and the moment it was refreshed at. */
class TimeServer(val timeRefreshToken: Long, val timeCurrentServer: Long)

/**
 * Reads the server time stamp (GET /timestamp); a failure is thrown, for ApplicationObserver
 * catches it and keeps the stored values. Both fields carry the stamp the server sent.
 */
suspend fun TimeStampRepository.getTimeServer(): TimeServer {
    val stamp = getTimeStampFromServer().getOrThrow()
    return TimeServer(stamp, stamp)
}
