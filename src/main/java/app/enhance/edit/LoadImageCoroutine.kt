package app.enhance.edit

import Ai.ImageReadyAction
import Bg.BitmapCallbackTarget
import Og.CallbackGroup
import com.bumptech.glide.Glide
import com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import app.di5.ActionGroup

suspend fun loadImage(
    content: EnhanceEditActivity,
    path: String,
    vm: EnhanceEditViewModel,
    view: EnhanceEditViewCallback,
) {
    // The bitmap arrives through the target callbacks and nothing is returned. Glide.with(content)
    // ties the request to the activity's lifecycle.
    Glide.with(content)
        .asBitmap()
        .load(path)
        .into(
            BitmapCallbackTarget(
            ImageReadyAction(vm, 18, view),
            ActionGroup(13),
            CallbackGroup(12),
            2,
            )
        )
}
