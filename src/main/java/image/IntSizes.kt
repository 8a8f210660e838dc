package image

import androidx.compose.ui.unit.IntSize

/** A width and a height as one Compose IntSize. */
object IntSizes {
    fun pack(width: Int, height: Int): IntSize = IntSize(width, height)
}
