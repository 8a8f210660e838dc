/*
 * Acts as one zero-argument callback whose invoke picks its work by id. This lets it serve as a
 * lazy initializer for ImageStore's preferences and flows (ids 13 to 15) and as a launch callback
 * for other callers.
 */
package analytics

import app.ui.adapter.FilterAdapter
import app.ui.adapter.SizeAdapter
import app.config4.FittingSdkFacade
import app.config4.UiConfig as WatermarkUiConfig
import ads3.FittingPrefs
import com.elrino.aisupercam.ui.camera.CameraActivity
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.GlobalContext
import permission.PermissionHelper
import prefs.PrefStore
import tracking.Analytics

/**
 * Shared callback whose result depends on the id it was created with.
 */
class SwitchAction(private val id: Int) : Function0<Any> {

    /**
     * The activity argument is not used; the id is always 26.
     */
    constructor(activity: CameraActivity) : this(26)

    override fun invoke(): Any {
        when (id) {
            // Ids 0 to 11 all clear analytics state. Ids 12, 17 and 18, and any unlisted id, do
            // nothing and return Unit.
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 -> {
                Analytics.clear()
                return Unit
            }
            12 -> return Unit
            // Resolves PrefStore from Koin's global context, which throws if Koin has not been
            // started.
            13 -> return GlobalContext.get()
                .get<PrefStore>(PrefStore::class, null, null).sharedPreferences
            14 -> return MutableStateFlow(ImageStore.getCurrentImage())
            15 -> return MutableStateFlow(ImageStore.getOriginalImage())
            16 -> return com.facebook.appevents.l_2.a
                ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
            17 -> return Unit
            18 -> return Unit
            19 -> return 1
            23 -> return FilterAdapter()
            24 -> return SizeAdapter()
            25 -> return PermissionHelper()
            26 -> {
                FittingPrefs.getInstance().excludeActivity(CameraActivity::class.java)
                return Unit
            }
            27 -> return FittingSdkFacade.container.provide()
            // The cast throws ClassCastException if the data is another type.
            28 -> return FittingSdkFacade.config.data as WatermarkUiConfig
            else -> return Unit
        }
    }
}
