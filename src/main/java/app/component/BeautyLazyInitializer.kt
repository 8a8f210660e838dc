/*
 * Works as a lazy factory bound to a BeautyActivityV1: type 0 fetches a BeautyDependency from the
 * activity's Koin scope, and any other type resolves a BeautyViewModel through Koin, with either
 * result typed only as Any.
 */
package app.component

import beautycore.BeautyDependency
import com.zallalio.beauty_full.common.beautify.template1.ui.beauty.BeautyActivityV1
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class BeautyLazyInitializer(
    val activity: BeautyActivityV1,
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when(type) {
            0 -> activity.getKoinScope().get<BeautyDependency>()
            else -> {
                // Resolving against the activity's ViewModelStore keeps the ViewModel in that
                // store, so it is reused while the activity lives.
                val viewModelStore = activity.viewModelStore
                val extras = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                resolveViewModel(
                    BeautyViewModel::class,
                    viewModelStore,
                    extras = extras,
                    qualifier = null,
                    scope = koinScope,
                    parameters = null
                )
            }
        }
    }
}
