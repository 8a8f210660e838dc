package ads.banner

import app.base2.ActivityConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The settings of one banner / native slot (app.splash.SplashStepAction builds it): its ad unit and
 * whether it shows. [featureFlag] carries the show switch; each change resets the slot's retries.
 */
open class AdConfigChecker(
    @get:JvmName("getAdUnitIdValue") val adUnitId: String,
    val showNative: Boolean,
    val showAlternateNative: Boolean,
) : ActivityConfig {
    private val flag = MutableStateFlow(showNative)

    val featureFlag: StateFlow<Boolean> get() = flag

    open fun getAdUnitId(): String = adUnitId

    fun isLoadingEnabled(): Boolean = flag.value

    override fun isEnabled(): Boolean = flag.value

    override fun isReloadEnabled(): Boolean = true
}
