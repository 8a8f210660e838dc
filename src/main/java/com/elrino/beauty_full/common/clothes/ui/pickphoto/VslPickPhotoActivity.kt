/*
 * Shows a photo picker and sends the chosen image path on to the next step. buildSettings passes a
 * PickPhotoActions callback through PickPhotoConfigBuilder. attachBaseContext applies the language
 * from the lazily loaded ClothesConfig. When a photo is picked, a launch flagged with
 * KEY_BUNDLE_FROM_CHANGE_PHOTO returns the path to the caller and finishes. Any other launch opens
 * the edit-clothes screen through a result launcher that is registered when the activity is
 * constructed.
 */
package com.elrino.beauty_full.common.clothes.ui.pickphoto

import android.content.Context
import android.content.Intent

import clothesconfig.ClothesConfig

import com.elrino.beauty_full.R
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity

import localecontext.LocaleContexts

import pickerbase.BasePickPhotoActivity

import pickerbuilder.PickPhotoConfigBuilder

import pickercallback.PickPhotoActions

import pickerconfig.PickPhotoConfig

import providers.LazyProviders

import resultcallback.ResultCallbacks

import resultcontract.ResultContracts

import systembars.SystemBars

class VslPickPhotoActivity : BasePickPhotoActivity() {

    /**
     * The first read of config happens in attachBaseContext, so this provider runs before
     * onCreate.
     */
    private val configLazy = lazy(LazyProviders(17))
    /**
     * Registering in a property initializer happens during construction, which meets the Activity
     * Result API rule that registration comes before the activity is started.
     */
    private val pickImageLauncher = registerForActivityResult(
        ResultContracts(3),
        ResultCallbacks(this, 15)
    )

    val config: ClothesConfig
        get() = configLazy.value as ClothesConfig

    override fun buildSettings(): PickPhotoConfig {
        val actions = PickPhotoActions(this, 0)
        val builder = PickPhotoConfigBuilder(this)
        builder.setCallback(actions)
        return builder.build()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContexts.wrap(newBase, config.settings.language))
    }

    /**
     * photoPath can be null and goes into the path_image_origin extra unchanged in both branches;
     * from is not read here.
     */
    override fun onPhotoPicked(photoPath: String?, from: String) {
        val isFromChangePhoto =
            intent.getBooleanExtra("KEY_BUNDLE_FROM_CHANGE_PHOTO", false)
        // In the change-photo flow the caller gets the path back as a RESULT_OK result, and no new
        // editor is opened.
        if (isFromChangePhoto) {
            val intent = Intent()
            intent.putExtra("path_image_origin", photoPath)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            val intent = Intent(this, VslEditClothesActivity::class.java)
            intent.putExtra("KEY_BUNDLE_FROM_PICK_PHOTO", true)
            intent.putExtra("path_image_origin", photoPath)
            pickImageLauncher.launch(intent)
        }
    }

    override fun setupSystemBars() {
        window.statusBarColor = getColor(R.color.bg_primary)
        SystemBars.setLightBars(this, true, true)
    }
}
