package callbacks

/** Outcome of an ad shown inside a flow (e.g. onboarding); [source] names the ad placement. */
interface AdFlowListener {
    fun onAdDismissed(source: String)

    fun onAdFailed(source: String)

    fun onAdSkipped(source: String)
}
