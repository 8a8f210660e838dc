package com.elrino.aigenerate.network.interceptor

import com.elrino.aigenerate.AiServiceConfig
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Creates a configurable logging interceptor for API debugging
 * @return Configured HttpLoggingInterceptor
 */
internal fun createLoggingInterceptor(): HttpLoggingInterceptor {
    // BODY logs full request and response bodies, so it is limited to debug mode.
    val loggingLevel = if (AiServiceConfig.isDebugMode){
        HttpLoggingInterceptor.Level.BODY
    }else{
        HttpLoggingInterceptor.Level.NONE
    }

    return HttpLoggingInterceptor().apply {
        this.level = loggingLevel
    }
}
