package app.bridge

import callbacks.AdFlowListener
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import paging.PageScrollListener
import tabs.TabController
import selection.SelectionListener

/**
 * Shared callback implementation whose behaviour is selected by [kind];
 * [target] holds the object each callback works on.
 */
class CallbackAdapter : SelectionListener, AdFlowListener, PageScrollListener {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    // Scroll state changes are not needed here.
    override fun onScrollStateChanged(state: Int) {}

    /**
     * Dismissed, failed and skipped ads all continue onboarding, so the ad outcome never blocks
     * it.
     */
    override fun onAdDismissed(source: String) {
        (target as VslTemplate4OnboardingActivity).proceed()
    }

    // Scroll offsets are not needed here.
    override fun onScrolled(position: Int, offset: Float) {}

    override fun onAdFailed(source: String) {
        (target as VslTemplate4OnboardingActivity).proceed()
    }

    override fun onAdSkipped(source: String) {
        (target as VslTemplate4OnboardingActivity).proceed()
    }

    fun selectTab(index: Int) {
        (target as TabController).select(index)
    }

    fun resetTabs() {
        (target as TabController).reset()
    }

    // Selection changes are not needed here.
    override fun onSelected(position: Int) {}

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads.
         */
        @Volatile
        @JvmField
        var instance: CallbackAdapter? = null
    }
}
