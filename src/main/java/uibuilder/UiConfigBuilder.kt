package uibuilder

import uispecs.ButtonStyle
import uispecs.TextStyleSpec
import uistyles.HeaderStyle
import uistyles.PaletteStyle
import uistyles.TagStyle

/** Collects the beauty module's style parts before they become its UiConfig. */
class UiConfigBuilder {
    lateinit var header: HeaderStyle
    lateinit var button: ButtonStyle
    lateinit var palette: PaletteStyle
    lateinit var text: TextStyleSpec
    lateinit var tag: TagStyle
}
