package fittingedit

import androidx.activity.ComponentActivity

/** What a screen's view-model lazy asks of the activity, by [kind]: 0 its ViewModelStore, 1 its default creation extras. */
class EditActivityProducer<T>(private val activity: ComponentActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
