package app.language.layout

import com.elrino.aisupercam.R

/** The layout of the first-open language screens (LanguageActivity.getLayoutId). */
class LanguageLayout {
    val layoutId: Int = R.layout.activity_language
}
