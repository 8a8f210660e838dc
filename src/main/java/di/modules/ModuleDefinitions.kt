package di.modules

import app.ads6.AdCallback
import ads.load.LoadFailure
import appinfo.AppInfo
import com.google.gson.Gson as j_2
import definitions.ValueLambda
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import kotlinx.coroutines.CoroutineScope as x_2

/**
 * One-argument lambdas selected by [id], with [arg] as the captured value.
 */
class ModuleDefinitions(
    private val id: Int,
    private val arg: Any?
) : (Any?) -> Any? {

    /**
     * Definition's generic type is erased, so the casts below cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (id) {
            0 -> {
                // Registers the app-wide singletons
                val module = input as Module
                module.single<j_2>(definition = DefinitionLambda(3) as Definition<j_2>)
                // This qualifier must match named("io_coroutine_app") wherever x_2 is injected.
                module.single<x_2>(named("io_coroutine_app"), definition = DefinitionLambda(4) as Definition<x_2>)
                val appInfo = arg as AppInfo
                // Resolves to "beautify", since DefinitionLambda(appInfo) always picks id 5.
                module.single<String>(named("app_name"), definition = DefinitionLambda(appInfo) as Definition<String>)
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
