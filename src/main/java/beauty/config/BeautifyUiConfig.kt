package beauty.config

import android.graphics.Color
import android.os.Parcelable
import com.elrino.aisupercam.R
import kotlinx.parcelize.Parcelize

/**
 * The look of the beautify screens (styles, colors, icons, texts, fonts). Screens receive it as the
 * Parcelable extra "config"; every group has the app's defaults. Resource fields hold resource ids,
 * color fields hold color values.
 */
@Parcelize
data class BeautifyUiConfig(
    val type: TypeStyle = TypeStyle(),
    val mode: Mode = Mode(),
    val animations: Animations = Animations(),
    val icons: Icons = Icons(),
    val texts: Texts = Texts(),
    val beautyStyle: BeautyStyle = BeautyStyle(),
    val textStyle: TextStyle = TextStyle(),
    val colors: Colors = Colors(),
    val iconStyle: IconStyle = IconStyle(),
    val fonts: Fonts = Fonts(),
    val backgrounds: Backgrounds = Backgrounds(),
    val styles: TypeStyle = TypeStyle(),
) : Parcelable {

    /** Text appearance styles. */
    @Parcelize
    data class TypeStyle(
        val titleStyle: Int = android.R.style.TextAppearance_Material_Title,
        val bodyStyle: Int = android.R.style.TextAppearance_Material_Body1,
        val title: Int = android.R.style.TextAppearance_Material_Title,
    ) : Parcelable

    @Parcelize
    data class Mode(val textColor: Int = Color.BLACK) : Parcelable

    /** Lottie animations (raw resources). */
    @Parcelize
    data class Animations(val loading: Int = R.raw.beautify_loading) : Parcelable

    @Parcelize
    data class Icons(
        val close: Int = R.drawable.ic_beautify_close,
        val home: Int = R.drawable.ic_beautify_home,
    ) : Parcelable

    @Parcelize
    data class Texts(
        val loading: Int = R.string.beautify_loading,
        val shareTitle: Int = R.string.beautify_share_title,
    ) : Parcelable

    @Parcelize
    data class BeautyStyle(
        val homeIcon: Int = R.drawable.ic_beautify_home,
        val shareBackground: Int = R.drawable.bg_beautify_button,
    ) : Parcelable

    /** Font resources; 0 keeps the view's own font. */
    @Parcelize
    data class TextStyle(val fontRes: Int = 0, val font: Int = 0) : Parcelable

    @Parcelize
    data class Colors(
        val normalColor: Int = Color.BLACK,
        val selectedColor: Int = Color.parseColor("#FF4081"),
        val accent: Int = Color.parseColor("#FF4081"),
        val title: Int = Color.BLACK,
        val primary: Int = Color.BLACK,
        val secondary: Int = Color.DKGRAY,
    ) : Parcelable

    @Parcelize
    data class IconStyle(val selectedIconRes: Int = R.drawable.ic_beautify_selected) : Parcelable

    /** Font resources; 0 keeps the view's own font. */
    @Parcelize
    data class Fonts(val title: Int = 0, val content: Int = 0, val button: Int = 0) : Parcelable

    @Parcelize
    data class Backgrounds(val positive: Int = R.drawable.bg_beautify_button) : Parcelable
}
