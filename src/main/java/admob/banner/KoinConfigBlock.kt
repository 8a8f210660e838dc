package admob.banner

import beauty.BeautyItem

/** Receives the tool tab picked in the clothes tools list. */
typealias KoinConfigBlock = (BeautyItem) -> Unit
