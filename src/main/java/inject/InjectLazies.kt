package inject

import app.android.Modules
import photopicker.PickerViewModelFactory

/** Dependencies of the picker screen: kind 1 the view model factory, any other the app preferences. */
@Suppress("UNCHECKED_CAST")
class InjectLazies<T>(private val kind: Int) : () -> T {
    override fun invoke(): T = when (kind) {
        1 -> PickerViewModelFactory
        else -> Modules.commonModule.provide()
    } as T
}
