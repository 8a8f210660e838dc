/*
 * Gives ShareActivity its navigation or its view model through a function object, resolving both
 * from the activity's Koin scope each time it is invoked.
 */
package share

import com.zallalio.beauty_full.internal.ui.activity.share.ShareActivity
import navigation.ShareNavigation
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Lazily resolves a dependency of ShareActivity: [kind] 0 gives the ShareNavigation,
 * any other value the ShareViewModel.
 */
@OptIn(KoinInternalApi::class)
class ShareDependencyProvider(
    private val activity: ShareActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.getKoinScope().get<ShareNavigation>()
        else -> {
            // Resolving against the activity's own ViewModelStore makes repeated calls share one
            // ShareViewModel for that store.
            val viewModelStore = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            resolveViewModel(
                ShareViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = null,
                scope = activity.getKoinScope(),
                parameters = null
            )
        }
    }
}
