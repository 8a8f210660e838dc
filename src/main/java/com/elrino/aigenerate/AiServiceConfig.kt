package com.elrino.aigenerate

import android.app.Application

/**
 * Global settings of the AI service client. Callers fill apiKey, appVersion and countryCode right
 * before each call; every request built by ApiClient carries them.
 *
 * baseUrl is the service address that ApiClient gives Retrofit. It has no built-in host: it is
 * read from the system property "aiservice.baseUrl" and can be set here (the tests and the start
 * command point it at the local stand-in server, stubs/aiservice/StubAiServer).
 */
object AiServiceConfig {
    lateinit var application: Application

    /** Whether the App has handed the client its application (the erase module's entry asks). */
    fun isApplicationSet(): Boolean = ::application.isInitialized

    var baseUrl: String = System.getProperty("aiservice.baseUrl", "")

    /**
     * Where text-to-image results are downloaded from (the answered path is put after it): the
     * service's static host, or the system property "aiservice.staticUrl" (the stand-in serves them).
     */
    var staticUrl: String = System.getProperty("aiservice.staticUrl", "https://static.example/")

    @set:JvmName("putApiKey")
    var apiKey: String = ""
    var appVersion: String = ""
    var countryCode: String = ""
    var projectName: String = ""
    var isDebugMode: Boolean = false

    /** The server time last read from the time stamp service. */
    var timeStamp: Long = 0L
        private set

    fun setApiKey(key: String) {
        apiKey = key
    }

    @JvmName("putTimeStamp")
    fun setTimeStamp(time: Long) {
        timeStamp = time
    }
}
