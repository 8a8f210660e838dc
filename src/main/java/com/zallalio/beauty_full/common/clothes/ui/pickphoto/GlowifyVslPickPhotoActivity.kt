/*
 * Lets the user pick a photo with the inherited picker, then either hands the chosen path back to
 * the caller or opens the clothes editor with it. When the starting intent sets
 * KEY_BUNDLE_FROM_CHANGE_PHOTO, the path is returned as path_image_origin with RESULT_OK and the
 * screen closes. Otherwise the editor is launched through pickLauncher, flagged as coming from the
 * pick-photo screen. The config model is built lazily on its first read, which happens in
 * attachBaseContext.
 */
package com.zallalio.beauty_full.common.clothes.ui.pickphoto

import app.config5.ClothesConfigModel
import app.photopicker.PhotoPickerActivity
import app.network.ServiceHub
import app.pickphoto.config.UiConfigLambda
import statusbar.FittingState
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.R
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import resultcallback.PickResultCallback
import resultcontract.ResultContract
import photopicker.config.PhotoPickerConfig
import android.content.Context
import android.content.Intent

class GlowifyVslPickPhotoActivity : PhotoPickerActivity() {
    private val lazyComponent by lazy {
        ClothesConfigModel()
    }

    val component: ClothesConfigModel
        get() = lazyComponent
    /**
     * Registered as a field initializer, so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    private val pickLauncher = registerForActivityResult(ResultContract(3), PickResultCallback(9, this))


    override fun attachBaseContext(newBase: Context?) {
        // This is the first read of component, so the lazy config model is built here.
        super.attachBaseContext(Y1_2.k(newBase, component.pickPhoto.language))
    }

    override fun setupStatusBar() {
        window.statusBarColor = getColor(R.color.black_000000)
        FittingState.applyStatusBar(this, true, true)
    }

    override fun createConfig(): PhotoPickerConfig {
        val builder = ServiceHub(this)
        val init = UiConfigLambda(this, 0)
        init.invoke(builder.options)
        return builder.buildOverlayParams()
    }

    override fun onPhotoPicked(path: String?, from: String) {
        // A missing extra reads as false, so the editor branch is the default.
        if (intent.getBooleanExtra("KEY_BUNDLE_FROM_CHANGE_PHOTO", false)) {
            val intent = Intent().apply {
                putExtra("path_image_origin", path)
            }
            setResult(RESULT_OK, intent)
            finish()
        } else {
            val intent = Intent(this, GlowifyVslEditClothesActivity::class.java)
            intent.putExtra("KEY_BUNDLE_FROM_PICK_PHOTO", true)
            intent.putExtra("path_image_origin", path)
            pickLauncher.launch(intent)
        }
    }

    companion object {
    }
}
