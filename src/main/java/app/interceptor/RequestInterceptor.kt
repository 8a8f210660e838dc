package app.interceptor

import com.elrino.aigenerate.AiServiceConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the AI service's request headers (API key, app version, country) on every request of the
 * client it is added to, as the AI client's own client does. [kind] names the client (3: the
 * fitting module's).
 */
class RequestInterceptor(private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("x-api-key", AiServiceConfig.apiKey)
                .header("app-version", AiServiceConfig.appVersion)
                .header("country-code", AiServiceConfig.countryCode)
                .build()
        )
}
