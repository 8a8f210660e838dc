package app.di4

import app.di.ViewModelFactory
import app.di2.InterstitialProvider
import app.modules.AppServices
import app.modules.ServiceModule

/**
 * The initializers of AppServices' two lazies: 26 builds the enhance feature's ServiceModule from
 * AppServices.appContext, 27 the holder of app.di.ViewModelFactory's enhance branch, which builds
 * EnhanceEditViewModel from that module.
 */
class FactoryFunction<T>(val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        26 -> ServiceModule(AppServices.appContext)
        else -> InterstitialProvider.FactoryHolder(ViewModelFactory(3))
    } as T
}
