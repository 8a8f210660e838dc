/*
 * Makes sure a beauty style is present. When no style is stored, it asks remote config to fetch
 * settings, and if that fetch fails it stores the bundled raw default style JSON.
 */
package app.beauty2

class BeautyStyleInitializer(
    private val dependencies: BeautyDependencies
) {
    suspend fun initialize() {
        val currentStyle = dependencies.pref.prefs.getString("beauty_style", "") ?: ""
        if (currentStyle.isEmpty()) {
            // When the fetch succeeds, this class writes nothing to the key.
            val isSuccess = dependencies.remoteConfigRepo.fetchSettings()
            // Fall back to the bundled default style when remote config can't be fetched
            if (!isSuccess) {
                // The whole resource is read into one string, and use closes the reader.
                val styleJson = dependencies.context.resources.openRawResource(R.raw.default_style)
                    .bufferedReader().use { it.readText() }
                dependencies.pref.prefs.edit().putString("beauty_style", styleJson).apply()
            }
        }
    }
}
