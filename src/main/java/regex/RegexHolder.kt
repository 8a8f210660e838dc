package regex

import com.elrino.aisupercam.R
import photopicker.config.PickerFont
import java.util.regex.Pattern

/** The pattern the start flow holds until AppStartManager.initialize clears it. */
object RegexHolder {
    @JvmField
    var pattern: Pattern? = null

    /** The full-screen native splash's callback that leaves it for the next screen (set in its initViews). */
    @JvmField
    var callback: (() -> Unit)? = null

    /** The open tools screen's result callback: true when what it was opened for succeeded. */
    @JvmField
    var successCallback: ((Boolean) -> Unit)? = null

    /** The UI config of the tools screen: its fonts (regular, medium, semiBold, bold). */
    @JvmField
    var config = ToolsUiConfig(
        PickerFont(
            R.font.camera_category_unselected, R.font.camera_category_unselected,
            R.font.camera_category_selected, R.font.camera_category_selected
        )
    )
}

/** The fonts a screen's text uses. */
data class ToolsUiConfig(val fontFamily: PickerFont)
