/*
 * A splash-style base screen that, when told to move on, opens the photo picker or the clothes
 * editor depending on the stored is_show_pickphoto flag (true when absent), then finishes without
 * a transition.
 */
package com.zallalio.beauty_full.common.clothes.ui.vslclothes

import base.BaseActivity
import android.content.Intent
import com.zallalio.beauty_full.R
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import com.zallalio.beauty_full.common.clothes.ui.pickphoto.GlowifyVslPickPhotoActivity

abstract class GlowifyVslClothesActivity : BaseActivity() {
    override val layoutResId: Int = R.layout.activity_splash_vsl_clothes

    override fun openNextScreen() {
        startActivity(
            Intent(
                this@GlowifyVslClothesActivity,
                (if (getSettings().store.getBoolean("is_show_pickphoto", true)) GlowifyVslPickPhotoActivity::class.java else GlowifyVslEditClothesActivity::class.java)
            ).also {
                // Reads the flag a second time; the editor gets an empty path_image_origin only
                // when the picker was skipped.
                if (!getSettings().store.getBoolean("is_show_pickphoto", true)) {
                    it.putExtra("path_image_origin", "")
                }
            }
        )
        overridePendingTransition(0, 0)
        finish()
    }


}
