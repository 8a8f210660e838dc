/*
 * Keeps only categories named exactly Hair when isHair is set, and every other category otherwise.
 */
package app.avatar

import styles.StyleCategory

internal class HairCategoryFilter(private val isHair: Boolean) : (StyleCategory) -> Boolean {
    override fun invoke(styleCategory: StyleCategory) = if (isHair) {
        styleCategory.name == "Hair"
    } else {
        styleCategory.name != "Hair"
    }
}
