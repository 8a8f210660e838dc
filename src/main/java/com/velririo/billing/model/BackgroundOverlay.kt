/*
 * Resolves the paywall overlay colour from its JSON field, passing FittingState the global paywall
 * system's overlay as the fallback, or black when that is missing.
 */
package com.velririo.billing.model

import common.AppGlobals

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonField

import util.FittingState

@Keep
data class BackgroundOverlay(
    @JsonField("background_overlay1") val backgroundOverlay1: String?
) {

    val backgroundOl1 : String
        get() {
            val system = AppGlobals.payWallSystem
            return FittingState.colorOrDefault(backgroundOverlay1, system?.backgroundOverlay?.backgroundOverlay1 ?: "#000000")
        }
}
