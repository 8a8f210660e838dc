package outfit

/**
 * The hair/outfit style list that StyleListLoader parses from the "styles_gen" preference or the
 * bundled raw/styles_gen.json: groups of styles, each style with a title and an image path.
 * Fields are read by Gson (convert.ConvertExt); a missing list reads as empty.
 */
class StyleOutfits(private val groups: List<Group>? = null) {
    fun groups(): List<Group> = groups.orEmpty()

    class Group(private val name: String? = null, private val styles: List<Style>? = null) {
        fun name(): String = name.orEmpty()
        fun styles(): List<Style> = styles.orEmpty()
    }

    class Style(private val title: String? = null, private val path: String? = null) {
        fun title(): String = title.orEmpty()
        fun path(): String = path.orEmpty()
    }
}
