package Ac

import moduleconfig.ModuleConfig
import org.koin.core.module.Module

/** R8-merged lambda: the Koin declaration of the beauty module's config (kind 13). */
class b_2(private val kind: Int, private val config: Any?) : (Module) -> Unit {
    override fun invoke(module: Module) {
        val moduleConfig = config as ModuleConfig
        module.single<ModuleConfig> { moduleConfig }
    }
}
