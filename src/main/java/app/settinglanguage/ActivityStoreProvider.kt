/*
 * Supplies the language screen's ViewModel pieces lazily as a no-argument function: kind 0 gives
 * its ViewModelStore, any other kind its default creation extras.
 */
package app.settinglanguage

import com.elrino.aisupercam.ui.settinglanguage.SettingLanguageActivity

class ActivityStoreProvider(
    private val activity: SettingLanguageActivity,
    private val kind: Int,
) : // kotlin.jvm.functions.Function0
Function0<Any> {
    override // kotlin.jvm.functions.Function0
    fun invoke(): Any = when (kind) {
        0 -> {
            activity.viewModelStore
        }
        else -> {
            activity.defaultViewModelCreationExtras
        }
    }
}
