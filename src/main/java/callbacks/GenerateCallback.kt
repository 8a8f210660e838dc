package callbacks

import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import generation.GenerateErrorHandler
import params.GenerateOption
import scale.ImageScale

/** The failure callback of a first expand generation (frame and prompt as typed). */
class GenerateCallback(
    private val activity: ExpandEditActivity,
    private val scales: ImageScale,
    private val prompt: String,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(code: Int) = GenerateErrorHandler(activity, GenerateOption(scales, prompt), "", kind)(code)
}
