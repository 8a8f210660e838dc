package ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** Puts a screen's content inside the app's Material theme, dark when [isDarkTheme]. */
@Composable
fun ContentWrapper(isDarkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (isDarkTheme) darkColorScheme() else lightColorScheme()) {
        content()
    }
}
