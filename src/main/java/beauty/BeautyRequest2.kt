package beauty

/** A style card of the clothes edit screen: its title and thumbnail URL (empty when it has none). */
data class BeautyRequest2(val title: String, val thumbnail: String)
