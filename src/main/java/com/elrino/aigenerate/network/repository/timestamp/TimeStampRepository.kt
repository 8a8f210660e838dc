/*
 * A single suspending call that asks the server for a timestamp and reports success or failure
 * through a Result.
 */
package com.elrino.aigenerate.network.repository.timestamp

import kotlin.Result

interface TimeStampRepository {
    suspend fun getTimeStampFromServer(): Result<Long>
}
