/*
 * Beauty screen whose three bind hooks each force one lazily built value from BeautyV1Initializer,
 * picked by its integer argument, and throw ClassCastException whenever that value is non-null.
 * onResume logs two analytics events on every resume.
 */
package com.elrino.beautify.template1.ui.beauty

import analytics.BeautyAnalytics

import beautybase.BaseBeautyActivity

import beautyv1.BeautyV1Initializer

class BeautyActivityV1 : BaseBeautyActivity() {

    /**
     * NONE mode takes no lock, so the first access has to stay on one thread.
     */
    @JvmField
    val optionsLazy = lazy(LazyThreadSafetyMode.NONE, BeautyV1Initializer(this, 1))

    @JvmField
    val downloadLazy = lazy(BeautyV1Initializer(this, 2))

    @JvmField
    val progressLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BeautyV1Initializer(this, 0))

    override fun onResume() {
        super.onResume()
        val events = BeautyAnalytics.events
        events.eventLogger().logEvent("choose_option")
        events.eventLogger().logEvent("download")
    }

    // Any loaded value fails the cast to the expected type.
    override fun bindProgress() {
        if (progressLazy.value != null) {
            throw ClassCastException()
        }
    }

    override fun bindOptions() {
        if (optionsLazy.value != null) {
            throw ClassCastException()
        }
    }

    override fun bindDownload() {
        if (downloadLazy.value != null) {
            throw ClassCastException()
        }
    }

}
