/*
 * Beauty screen whose bind hooks force lazily built values from BeautyV2Initializer and throw
 * ClassCastException when one is non-null. It logs its two analytics events in onStart and routes
 * bindOptions through renderState and stateLazy.
 */
package com.elrino.beautify.template2.ui.beautify

import D5.a_2

import analytics.BeautyAnalytics

import beautybase.BaseBeautyActivity

import beautyv2.BeautyV2Initializer

class BeautyV2Activity : BaseBeautyActivity() {

    init {
        lazy(BeautyV2Initializer(this, 3))
    }

    @JvmField
    val optionsHolder = a_2(this, 27)

    @JvmField
    val stateLazy = lazy(LazyThreadSafetyMode.NONE, BeautyV2Initializer(this, 1))

    @JvmField
    val downloadLazy = lazy(BeautyV2Initializer(this, 2))

    @JvmField
    val progressLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BeautyV2Initializer(this, 0))

    override fun onStart() {
        super.onStart()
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

    /**
     * Options binding follows stateLazy, not a separate options value.
     */
    override fun bindOptions() {
        renderState()
    }

    override fun bindDownload() {
        if (downloadLazy.value != null) {
            throw ClassCastException()
        }
    }

    /**
     * Public, so callers outside the bind hooks run the same check.
     */
    fun renderState() {
        if (stateLazy.value != null) {
            throw ClassCastException()
        }
    }

}
