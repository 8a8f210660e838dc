package network

import okhttp3.OkHttpClient

/** The HTTP client the app's Retrofit services share. */
object NetworkModule {
    val provider = Provider()

    class Provider {
        val httpClient: OkHttpClient by lazy { OkHttpClient() }
    }
}
