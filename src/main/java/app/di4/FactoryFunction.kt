package app.di4

import app.di.ViewModelFactory
import app.di2.InterstitialProvider
import app.modules.AppServices
import app.modules.ServiceModule

/**
 * The initializers of AppServices' two lazies: 26 builds the enhance feature's ServiceModule from
 * AppServices.appContext, 27 the holder of the factory that builds EnhanceEditViewModel
 * (ViewModelFactory index 3).
 */
class FactoryFunction(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        26 -> ServiceModule(AppServices.appContext)
        else -> InterstitialProvider.FactoryHolder(ViewModelFactory(3))
    }
}
