package com.facebook.appevents

import app.config5.ClothesConfigModel

/**
 * The clothes feature's config holder (VslClothesConfig) that R8 moved into this library package
 * (not a Facebook class): [a] stays null until [init] is called.
 */
object l_2 {
    @JvmField
    var a: ClothesConfigModel? = null

    fun init(config: ClothesConfigModel) {
        a = config
    }

    val configClothes: ClothesConfigModel
        get() = a ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
}
