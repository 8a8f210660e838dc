/*
 * Resolves the paywall background colour from its JSON field, passing FittingState the global
 * paywall system's colour as the fallback, or black when that is missing.
 */
package com.velririo.billing.model

import common.AppGlobals

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonField

import util.FittingState

@Keep
data class BackgroundColor(
    @JsonField("background_color1") val backgroundColor1 : String?,
) {

    val bgColor1: String
        get() {
            val system = AppGlobals.payWallSystem
            return FittingState.colorOrDefault(backgroundColor1, system?.backgroundColor?.backgroundColor1 ?: "#000000")
        }

}
