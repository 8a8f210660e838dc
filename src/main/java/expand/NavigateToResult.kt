/*
 * Event carrying the result path that EventCollector opens as the outpainting result.
 */
package expand

data class NavigateToResult(val resultPath: String?, val originalPath: String?, val isSingleFeature: Boolean) : ExpandEvent
