/*
 * Fetches the server timestamp through TimeStampServiceAI on the IO dispatcher and turns each
 * outcome into a Result. HTTP errors, a missing timestamp and thrown exceptions all come back as
 * failures rather than throws.
 */
package com.elrino.aigenerate.network.repository.timestamp

import com.elrino.aigenerate.network.request.TimeStampServiceAI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TimeStampRepositoryImpl(private val timeStampService: TimeStampServiceAI) : TimeStampRepository {
    override suspend fun getTimeStampFromServer(): Result<Long> {
        return withContext(Dispatchers.IO) {
            try {
                val response = timeStampService.getTimestamp()
                if (response.isSuccessful) {
                    // A null body, null data or null timestamp all become null here, so each of
                    // them takes the failure branch below.
                    val timestamp = response.body()?.data?.timestamp
                    if (timestamp != null) {
                        Result.success(timestamp)
                    } else {
                        Result.failure(NullPointerException("time_stamp_null"))
                    }
                } else {
                    // A non-2xx response fails with the HTTP status message, which can be empty.
                    Result.failure(Throwable(response.message()))
                }
            } catch (e: Exception) {
                // This also catches CancellationException, because it is an Exception.
                Result.failure(e)
            }
        }
    }

}
