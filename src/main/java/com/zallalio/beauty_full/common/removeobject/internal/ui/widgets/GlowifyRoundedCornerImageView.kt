package com.zallalio.beauty_full.common.removeobject.internal.ui.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * The remove-object module's rounded image (the preview image of the remove-object bottom sheet).
 * It is the clothes module's view of the same name, under the package the bindings name.
 */
class GlowifyRoundedCornerImageView(
    context: Context, attrs: AttributeSet
) : com.zallalio.beauty_full.common.clothes.widget.GlowifyRoundedCornerImageView(context, attrs)
