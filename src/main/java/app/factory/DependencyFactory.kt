/*
 * Builds one dependency per call, chosen by the integer type given at construction, from the
 * shared ModuleScope. Type 0 wraps the module preferences, and type 1 returns the
 * ClothesRepository kept in the service instance map. Type 2 builds a JsonConverter, and any other
 * type bundles preferences, converter and remote source into StyleDeps. The module's lazy values
 * are forced only when a branch that needs them runs, so each lazy must already be set up by then.
 */
package app.factory

import app.styles.StyleDeps
import app.styles.StylePrefHolder
import clothesjson.JsonConverter
import clothesmodule.ModuleScope
import clothesremote.RemoteSource
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.google.gson.j_2
import lazyutil.LazyValue
import app.di.RepositoryCreator

class DependencyFactory(
    private val module: ModuleScope,
    private val type: Int
) : () -> Any? {

    /**
     * Each call builds a fresh object except type 1, which reuses whatever repository the shared
     * map already holds.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> StylePrefHolder(module.preferences())
            1 -> {
                val prefs = module.preferences().sharedPreferences
                // A missing key and a null value both become "", so either one takes the no-key
                // branch.
                val apiKey = prefs.getString("service_api_key", "") ?: ""

                if (apiKey.isEmpty()) {
                    // No stored API key
                    val factory = ServiceFactory.getServiceInstances()
                    // computeIfAbsent runs the RepositoryCreator only when no ClothesRepository is
                    // stored yet; later calls return the stored instance whichever branch runs.
                    factory.computeIfAbsent(
                        ClothesRepository::class.java,
                        FunctionAdapter(0, RepositoryCreator(1))
                    ) as ClothesRepository
                } else {
                    // Apply the stored API key before creating the repository
                    AiServiceConfig.setApiKey(
                        module.preferences().sharedPreferences.getString("service_api_key", "") ?: ""
                    )

                    // The key is set before the lookup, so a repository created on this call sees
                    // it. A repository already in the map is returned as it is.
                    val factory = ServiceFactory.getServiceInstances()
                    factory.computeIfAbsent(
                        ClothesRepository::class.java,
                        FunctionAdapter(0, RepositoryCreator(2))
                    ) as ClothesRepository
                }
            }
            // Forces the lazy value and casts it; a value of another type throws
            // ClassCastException here.
            2 -> JsonConverter((module.gsonLazy as LazyValue<*>).value as j_2)
            else -> StyleDeps(
                module.preferences(),
                (module.converterLazy as LazyValue<*>).value as JsonConverter,
                (module.remoteLazy as LazyValue<*>).value as RemoteSource
            )
        }
    }
}
