package com.facebook.appevents

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.Context
import app.config5.ClothesConfigModel

/**
 * The clothes feature's config holder (VslClothesConfig) that R8 moved into this library package
 * (not a Facebook class): [a] stays null until [init] is called. R8 merged other small helpers of the
 * app into it too ([m], [j]).
 */
object l_2 {
    @JvmField
    var a: ClothesConfigModel? = null

    fun init(config: ClothesConfigModel) {
        a = config
    }

    val configClothes: ClothesConfigModel
        get() = a ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")

    /** The picked or generated image at [path] as a bitmap; null when it cannot be decoded. */
    @JvmStatic
    fun m(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /** A context whose resources use the app language [languageCode] (the permission dialog's texts). */
    @JvmStatic
    fun j(context: Context, languageCode: String): Context? = utils.LocaleContext.wrap(context, languageCode)
}
