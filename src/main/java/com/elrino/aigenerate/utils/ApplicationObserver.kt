/*
 * Each time the observed owner resumes, fetches the server time on the supplied coroutine scope
 * and caches the result in AiServiceShareData.
 */
package com.elrino.aigenerate.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.elrino.aigenerate.utils.AiServiceLogger as Logger

class ApplicationObserver(private val applicationScope: CoroutineScope, private val aiServiceRepository: TimeStampRepository) :
    DefaultLifecycleObserver {
    val OooO0O0: TimeStampRepository get() = aiServiceRepository

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Launched in applicationScope so onResume returns at once without waiting for the network
        // call.
        applicationScope.launch {
            try {
                val timeServer = aiServiceRepository.getTimeServer()
                timeServer.let {
                    Logger.d("AiService", "Time server synced successfully")
                    AiServiceShareData.timeRefreshToken = it.timeRefreshToken
                    AiServiceShareData.timeCurrentServer = it.timeCurrentServer
                    // Records the local time of this successful sync alongside the server values.
                    AiServiceShareData.timeLastValidateLicense = SystemUtil.getCurrentTime()
                }
            } catch (e: Exception) {
                // Any exception is only logged, and the previously cached values stay as they
                // were.
                Logger.e("AiService", "onAppForegrounded: $e", e)
            }
        }
    }
}
