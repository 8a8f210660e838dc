/*
 * Supplies either the activity's view-model store (mode 0) or its default view-model creation
 * extras (any other mode) as a no-argument function.
 */
package app.fitting.edit

import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import kotlin.jvm.internal.Lambda

class ActivityStoreSupplier(private val activity: VslEditFittingsActivity, private val mode: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any =
        when (mode) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
