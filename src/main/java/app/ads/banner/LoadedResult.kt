/*
 * Wraps a LoadedBanner as a ViewState, printed as Loaded(result=...).
 */
package app.ads.banner

data class LoadedResult(
    val result: LoadedBanner,
) : ViewState() {

    override fun toString(): String = "Loaded(result=$result)"
}
