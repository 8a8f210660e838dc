package app.di4

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di2.InterstitialProvider
import app.enhance.edit.EnhanceEditViewModel
import app.modules.AppServices
import app.modules.ServiceModule

/**
 * The initializers of AppServices' two lazies: 26 builds the enhance feature's ServiceModule from
 * AppServices.appContext, 27 the holder of the factory that builds EnhanceEditViewModel from that
 * module (as app/di/ViewModelFactory.kt index 3 does; that file is out of the build).
 */
class FactoryFunction<T>(val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        26 -> ServiceModule(AppServices.appContext)
        else -> InterstitialProvider.FactoryHolder(object : AbstractSavedStateViewModelFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                if (!modelClass.isAssignableFrom(EnhanceEditViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                val module = AppServices.lazyFirst.value
                return EnhanceEditViewModel(module.enhance, handle, module.client, module.vision) as T
            }
        })
    } as T
}
