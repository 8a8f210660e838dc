package ads5

/** A load request of one ad format loader (adloader.BaseAdLoader). */
interface AdRequest {
    val adUnitId: String
}
