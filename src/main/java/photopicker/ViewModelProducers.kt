package photopicker

import androidx.activity.ComponentActivity

/** For the picker's view model: kind 0 gives the activity's ViewModelStore, any other its default creation extras. */
@Suppress("UNCHECKED_CAST")
class ViewModelProducers<T>(private val activity: ComponentActivity, private val kind: Int) : () -> T {
    override fun invoke(): T = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
