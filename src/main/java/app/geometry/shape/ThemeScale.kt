package app.geometry.shape

import androidx.compose.runtime.staticCompositionLocalOf

object ThemeScale {
    @Suppress("UNCHECKED_CAST")
    val scaleState = staticCompositionLocalOf(DependencyProvider(1) as () -> Float)

    /**
     * Uses AppTheme.scaleFactor: 20.dp gives about 18.6f on a 400dp-wide screen.
     */
    val Number.dp: Float
        get() = this.toFloat() * AppTheme.scaleFactor

    /** The same scaling as a plain call: scaleDp(5) is 5.dp. */
    fun scaleDp(value: Number): Float = value.dp
}
