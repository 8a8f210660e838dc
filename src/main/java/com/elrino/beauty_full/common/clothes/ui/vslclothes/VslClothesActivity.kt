/*
 * Loading-screen base that, when asked for the next screen, opens either the photo picker or the
 * edit-clothes screen directly and then finishes itself without a transition animation.
 */
package com.elrino.beauty_full.common.clothes.ui.vslclothes

import android.content.Intent

import com.elrino.beauty_full.R
import com.elrino.beauty_full.common.clothes.ui.editclothes.VslEditClothesActivity
import com.elrino.beauty_full.common.clothes.ui.pickphoto.VslPickPhotoActivity

import loadingbase.BaseLoadingActivity

abstract class VslClothesActivity : BaseLoadingActivity() {

    final override fun openNextScreen() {
        // A missing key reads as true, so the picker only gets skipped once is_show_pickphoto has
        // been stored as false.
        if (prefs().sharedPreferences.getBoolean("is_show_pickphoto",true)) {
            startActivity(Intent(this, VslPickPhotoActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        } else {
            startActivity(Intent(this, VslEditClothesActivity::class.java).apply {
                // The editor is started with an empty path_image_origin here instead of a picked
                // path.
                putExtra("path_image_origin","")
            })
            overridePendingTransition(0, 0)
            finish()
        }
    }

    final override val layoutId: Int
        get() = R.layout.activity_beauty_full_loading

}
