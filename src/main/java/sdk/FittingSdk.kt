package sdk

import analytics.Analytics
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import navigation.FeatureNavigator

/**
 * The fitting module's set-up as FittingViewModel reads it: the fail limit (config), the request
 * token (container: the server time stamp the AI client sends, fetched when empty), the host's
 * navigator (null while the host has set none: the result then opens nothing) and the result log.
 */
object FittingSdk {
    var config: Config = Config()
    var container: Container = Container()
    var navigator: FeatureNavigator.Opener? = null

    /** maxFailCount: failed generations allowed before the limit is reached (3 by default). */
    class Config(private val maxFail: Int = 3) {
        fun maxFailCount(): Int = maxFail
    }

    class Container {
        val tokenRepository = TokenRepository()
        private val store = TokenStore()
        fun tokenStore(): TokenStore = store
    }

    class TokenStore {
        /** Empty while no time stamp has been fetched. */
        fun getToken(): String = AiServiceConfig.timeStamp.takeIf { it != 0L }?.toString() ?: ""
    }

    class TokenRepository {
        suspend fun refreshToken() {
            ServiceFactory.createInstance(TimeStampRepository::class.java)
                .getTimeStampFromServer()
                .onSuccess { AiServiceConfig.setTimeStamp(it) }
        }
    }

    fun trackGenerateResult(option: String, status: String, failReason: String, style: String, timeToAction: Long) {
        Analytics.logEvent(
            "generate_result",
            "feature_name" to "fitting",
            "option" to option,
            "status" to status,
            "failed_reason" to failReason,
            "style" to style,
            "time_to_action" to timeToAction
        )
    }
}
