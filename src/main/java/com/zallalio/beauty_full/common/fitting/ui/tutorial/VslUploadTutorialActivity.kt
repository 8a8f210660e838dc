package com.zallalio.beauty_full.common.fitting.ui.tutorial

import android.app.Activity
import androidx.activity.ComponentActivity

/** Shows how to upload a photo; once the tutorial is done it returns RESULT_OK and closes. */
class VslUploadTutorialActivity : ComponentActivity() {
    fun completeTutorial() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
