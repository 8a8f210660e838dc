/*
 * Provides one-argument lambdas chosen by id, each returning Unit. Id 0 fills a Koin module with
 * app-wide singletons built from the captured AppInfo. Any other id reports the captured
 * LoadFailure's error to an AdCallback.
 */
package di.modules

import app.ads6.AdCallback
import ads.load.LoadFailure
import appinfo.AppInfo
import com.google.gson.Gson
import definitions.ValueLambda
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import kotlinx.coroutines.CoroutineScope

/**
 * One-argument lambdas selected by [id], with [arg] as the captured value.
 */
class ModuleDefinitions(
    private val id: Int,
    private val arg: Any?
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (id) {
            0 -> {
                // Registers the app-wide singletons
                val module = input as Module
                // Each single binds a DefinitionLambda id to a type, so that lambda runs only when
                // the singleton is first requested.
                module.single<Gson>(definition = DefinitionLambda(3) as Definition<Gson>)
                // This qualifier must match named("io_coroutine_app") wherever CoroutineScope is injected.
                module.single<CoroutineScope>(named("io_coroutine_app"), definition = DefinitionLambda(4) as Definition<CoroutineScope>)
                // For id 0, arg must be an AppInfo, or this cast throws.
                val appInfo = arg as AppInfo
                // This constructor selects id 5, so app_name resolves to a fixed string rather
                // than anything read from appInfo.
                module.single<String>(named("app_name"), definition = DefinitionLambda(appInfo) as Definition<String>)
                // Also registers the captured AppInfo itself as a singleton, through ValueLambda.
                module.single<AppInfo>(definition = ValueLambda(5, appInfo) as Definition<AppInfo>)
                return Unit
            }
            else -> {
                (input as AdCallback).onAdLoadFailed((arg as LoadFailure).error)
                return Unit
            }
        }
    }
}
