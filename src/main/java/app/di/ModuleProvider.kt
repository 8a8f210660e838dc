/*
 * Builds the object for one AppModule slot chosen by switchIndex: 0 preferences, 1 remote config,
 * 2 the expand AI service, and any other value the app-link handler. Slots 1 and up read earlier
 * slots back through the module.
 */
package app.di

import app.applinks.AppLinkHandler
import app.expand.ExpandAiServiceImpl
import app.expand.RemoteConfigSourceImpl
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import melrerio.ExpandPreferences

class ModuleProvider(
    private val module: AppModule,
    private val switchIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (switchIndex) {
        0 -> ExpandPreferences(module.appContext)
        1 -> RemoteConfigSourceImpl(module.getActionConfig())
        // The ExpandRepository is kept in the factory's shared map, keyed by its class, and is
        // created only when that map has no entry yet.
        2 -> ExpandRepository::class.java.let { ServiceFactory.getServiceInstances().computeIfAbsent(it, FunctionAdapter(RepositoryCreator(0), 0)) as ExpandRepository }
            .let { repo ->
                ExpandAiServiceImpl(
                    expandRepository = repo,
                    remoteConfig = module.lazyExpandSettings.value,
                    sharedPref = module.getActionConfig(),
                )
            }
        else -> AppLinkHandler(module.getActionConfig())
    }
}
