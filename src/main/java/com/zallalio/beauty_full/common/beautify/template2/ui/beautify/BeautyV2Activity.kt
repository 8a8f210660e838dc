package com.zallalio.beauty_full.common.beautify.template2.ui.beautify

import androidx.appcompat.app.AppCompatActivity
import beautify.BeautifyViewModel

/** The template-2 beauty screen, as far as app.navigation.ActionLambda kind 10 uses it. */
abstract class BeautyV2Activity : AppCompatActivity() {
    abstract fun beautyViewModel(): BeautifyViewModel
}
