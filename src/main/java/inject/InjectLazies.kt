package inject

import androidx.lifecycle.ViewModelProvider
import app.android.Modules

/** Dependencies of the picker screen: kind 1 the view model factory, any other the app preferences. */
@Suppress("UNCHECKED_CAST")
class InjectLazies<T>(private val kind: Int) : () -> T {
    override fun invoke(): T = when (kind) {
        1 -> ViewModelProvider.NewInstanceFactory()
        else -> Modules.commonModule.provide()
    } as T
}
