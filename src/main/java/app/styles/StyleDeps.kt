/*
 * Groups the preferences, converter and mapper handed to style loaders as one value.
 */
package app.styles

import app.prefs3.ClothesPrefs
import convert.ConvertExt
import mapping.StyleMapper

class StyleDeps(
    val pref: ClothesPrefs,
    val convertExt: ConvertExt,
    val mapper: StyleMapper,
)
