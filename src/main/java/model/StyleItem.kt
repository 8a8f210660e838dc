package model

/**
 * A garment the fitting screen offers: its name, its type (logged as the option), the cloth type
 * sent to the fitting service (optionType) and the local path of its picture (imagePath).
 */
data class StyleItem(
    val id: Long,
    val name: String,
    val type: String,
    val optionType: String,
    val imagePath: String,
)
