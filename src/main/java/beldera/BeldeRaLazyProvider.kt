package beldera

import beautydata.BeldeRaDependency
import com.zallalio.beauty_full.common.beautify.template1.ui.edit.BeldeRaActivityV1
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Target 0 yields BeldeRaDependency from the activity's Koin scope. Any other value resolves
 * BeldeRaViewModel in the activity's ViewModelStore, so repeat calls share one instance.
 */
class BeldeRaLazyProvider(
    private val activity: BeldeRaActivityV1,
    private val target: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (target) {
            0 -> activity.getKoinScope().get<BeldeRaDependency>(BeldeRaDependency::class, null, null)
            else -> {
                val viewModelStore = activity.viewModelStore
                val extrasProducer = activity.defaultViewModelCreationExtras
                val koinScope = activity.getKoinScope()
                resolveViewModel(
                    BeldeRaViewModel::class,
                    viewModelStore,
                    extras = extrasProducer,
                    qualifier = null,
                    scope = koinScope,
                    parameters = null
                )
            }
        }
    }
}
