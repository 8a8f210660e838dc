/*
 * Photo picker screen that draws its window edge to edge and registers an activity-result callback
 * while it is constructed. It builds its dialog from DialogBuilder with a SharedCallback listener
 * and logs "choose_image" on each resume. Handling a picked photo always ends in an exception.
 */
package com.elrino.beautify.template1.ui.photo

import Q.c_2

import analytics.BeautyAnalytics

import android.content.Context

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat

import callbacks.SharedCallback

import checks.Checks

import dialogbuilder.DialogBuilder

import dialogs.AppDialog

import photobase.BasePhotoActivity

import selectphoto.SelectPhotoCallback
import selectphoto.SelectPhotoInitializer

class BeautifySelectPhotoActivity : BasePhotoActivity() {

    companion object {
        const val requestIndex = 0
    }

    @JvmField
    val loadingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SelectPhotoInitializer(this, 0))

    @JvmField
    val photoListLazy = lazy(SelectPhotoInitializer(this, 3))

    @JvmField
    val cameraLazy = lazy(SelectPhotoInitializer(this, 4))

    init {
        lazy(SelectPhotoInitializer(this, 2))
    }

    @JvmField
    val resultLazy = lazy(LazyThreadSafetyMode.NONE, SelectPhotoInitializer(this, 1))

    override fun attachBaseContext(newBase: Context) {
        // Forces and checks photoListLazy before super.attachBaseContext, so its initializer runs
        // while the activity has no base context yet.
        Checks.requireReady(photoListLazy.value)
        super.attachBaseContext(newBase)
    }

    override fun createDialog(): AppDialog {
        val builder = DialogBuilder(this)
        builder.setListener(SharedCallback(this, 27))
        return builder.build()
    }

    override fun setupWindow() {
        enableEdgeToEdge()
        window.statusBarColor = getColor(2131099709)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, SelectPhotoCallback(this))
    }

    /**
     * Registering from an initializer puts it ahead of STARTED, which the Activity Result API
     * requires.
     */
    init {
        registerForActivityResult(
            c_2(3),
            SelectPhotoCallback(this)
        )
    }

    // Any loaded value fails the cast to the expected type.
    override fun onPhotoSelected(photo: String?, from: String) {
        // A null value throws NullPointerException here, and any other value reaches the throw
        // below, so this method never returns normally.
        resultLazy.value!!
        throw ClassCastException()
    }

    override fun onResume() {
        super.onResume()
        BeautyAnalytics.events.eventLogger().logEvent("choose_image")
    }
}
