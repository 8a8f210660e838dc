package repository

import kotlinx.coroutines.flow.Flow
import model.StyleItem

/** Source of the garments the fitting screen lists; null while none are loaded. */
interface StyleRepository {
    fun getStyles(): Flow<List<StyleItem>?>
}
