package beauty

/** A tool tab of the clothes edit screen; [type] is "Top", "Bottom", "Jacket", "Hair", ... */
data class BeautyItem(val type: String)
