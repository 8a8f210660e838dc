package com.zallalio.beauty_full.common.beautify.template1.ui.beauty

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The template-1 beauty screen; its arguments are the intent's extras, read on first use. */
open class BeautyActivityV1 : AppCompatActivity() {
    val argsLazy: Lazy<Bundle?> = lazy(LazyThreadSafetyMode.NONE) { intent?.extras }
}
