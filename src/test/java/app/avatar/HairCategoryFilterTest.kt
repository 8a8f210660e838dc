package app.avatar

import org.junit.Assert.assertEquals
import org.junit.Test
import styles.StyleCategory

/** The hair screen shows only the "Hair" tab, the outfit screen every other tab (exact name). */
class HairCategoryFilterTest {
    private val tabs = listOf(StyleCategory("Hair"), StyleCategory("hair"), StyleCategory("Outfit"))

    @Test
    fun hairKeepsOnlyTheExactHairTabAndOutfitDropsIt() {
        assertEquals(listOf("Hair"), tabs.filter(HairCategoryFilter(true)).map { it.name })
        assertEquals(listOf("hair", "Outfit"), tabs.filter(HairCategoryFilter(false)).map { it.name })
    }
}
