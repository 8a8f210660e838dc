package com.zallalio.beauty_full.common.fitting.widget

import android.content.Context
import android.util.AttributeSet
import com.elrino.art.internal.ui.widget.RoundedCornerImageView

/**
 * The garment thumbnail of the fitting style list (ui/binding/FittingItemBinding.photo) under the
 * name its bindings give it: the try-on module's com.elrino.art RoundedCornerImageView.
 */
class GlowifyRoundedCornerImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : RoundedCornerImageView(context, attributeSet)
