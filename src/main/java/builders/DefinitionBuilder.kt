package builders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import kotlin.reflect.KClass

/**
 * androidx's InitializerViewModelFactoryBuilder (viewModelFactory { initializer { } }) as the code
 * calls it; [kind] only tells the call sites apart.
 */
class DefinitionBuilder(val kind: Int) {
    private val builder = InitializerViewModelFactoryBuilder()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) =
        builder.addInitializer(clazz, initializer)

    fun build(): ViewModelProvider.Factory = builder.build()
}
