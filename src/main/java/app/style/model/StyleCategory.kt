package app.style.model

/** A tab of the fitting screen: a category of garments and its items. */
data class StyleCategory(
    val id: String,
    val name: String,
    val items: List<ClothItem>,
)
