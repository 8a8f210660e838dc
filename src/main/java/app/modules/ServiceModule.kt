package app.modules

import android.content.Context
import app.di.FunctionAdapter
import app.di.RepositoryCreator
import app.enhance.EnhanceRemoteConfig as ConfigStore
import app.enhance.EnhanceRepositoryImpl2
import app.enhance.RemoteConfigManager
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import enhance.EnhancePreferences
import app.lifecycle.AdGate as SplashLauncher
import sharedpref.AppSharedPref

class ServiceModule(
    val appContext: Context
) {
    /**
     * Every lazy below shares this one preferences instance, built on first use.
     */
    val client: EnhancePreferences by lazy {
        EnhancePreferences(appContext)
    }


    val store: ConfigStore by lazy {
        RemoteConfigManager(client)
    }

    /** The module's remote config (store) as the splash's sync reaches it. */
    val remoteConfigSync: RemoteConfigManager get() = store as RemoteConfigManager

    /**
     * Reuses the EnhanceRepository held in ServiceFactory's instance map, creating it only when
     * the map has none.
     */
    val enhance: EnhanceRepositoryImpl2 by lazy {
        val apiFactory = ServiceFactory.getServiceInstances()
            .computeIfAbsent(EnhanceRepository::class.java, FunctionAdapter(RepositoryCreator(3), 0)) as EnhanceRepository
        EnhanceRepositoryImpl2(apiFactory, store, client)
    }

    /** The module's parts under the names app.di.ViewModelFactory reads them by. */
    val lazyEnhanceService: Lazy<EnhanceRepositoryImpl2> = lazy { enhance }
    val lazyPreferences: Lazy<EnhancePreferences> = lazy { client }
    val lazySplashLauncher: Lazy<SplashLauncher> = lazy { vision }

    val vision: SplashLauncher by lazy {
        // Over the enhance preferences (client): the view model counts generations and checks
        // the free quota in the same file.
        SplashLauncher(AppSharedPref(client.prefs))
    }
}
