/*
 * Marks a LoadState that holds a successfully loaded native ad result.
 */
package ads.load

data class LoadedAd(
    val nativeResult: LoadedNativeAd
): LoadState() {
    override fun toString(): String {
        return "Loaded(nativeResult=$nativeResult)"
    }
}
