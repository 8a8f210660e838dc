package app.android

import android.content.Context
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import prefs.AppPreferences
import repository.FileRepository
import repository.impl.FittingRepositoryHolder
import repository.impl.RemoteStyleRepository
import utils.RewardUtils

/**
 * The fitting module's dependencies (FittingSdkFacade.container), each made on first use from the
 * application context.
 */
class DependencyContainer(appContext: Context) {
    val context: Lazy<Context> = lazy { appContext.applicationContext ?: appContext }
    private val appPreferences by lazy { AppPreferences(context.value) }
    val styleRepository: Lazy<RemoteStyleRepository> = lazy { RemoteStyleRepository() }
    val fittingRepository: Lazy<FittingRepositoryHolder> = lazy {
        FittingRepositoryHolder(
            styleRepository.value,
            preferences(),
            ServiceFactory.createInstance(FittingRepository::class.java),
        )
    }
    val fileRepository: Lazy<FileRepository> = lazy { FileRepository(context.value) }
    val adManager: Lazy<RewardUtils> = lazy { RewardUtils(preferences()) }

    fun preferences(): AppPreferences = appPreferences

    /** What the container provides to the app's dispatchers (analytics.SwitchAction 27): the module's preferences. */
    fun provide(): AppPreferences = preferences()

    fun apiKeySource(): ApiKeySource = ApiKeySource(preferences())

    /** The AI service key the remote config stored under "service_api_key" ("" when none). */
    class ApiKeySource(private val preferences: AppPreferences) {
        fun apiKey(): String = preferences.sharedPreferences().getString("service_api_key", "") ?: ""
    }
}
