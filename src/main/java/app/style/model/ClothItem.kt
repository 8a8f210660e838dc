package app.style.model

/**
 * A garment of the fitting style list (the row the style database keeps, style/StyleItemEntity):
 * its name and thumbnail for the list, the picture the fitting request sends (imageUrl), its
 * category and the cloth type the service takes. id names the style in the result log.
 */
data class ClothItem(
    val id: String,
    val name: String,
    val thumbnailUrl: String,
    val imageUrl: String,
    val categoryId: String,
    val clothType: String,
)
