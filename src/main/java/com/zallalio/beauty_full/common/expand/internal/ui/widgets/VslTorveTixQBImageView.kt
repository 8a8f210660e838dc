package com.zallalio.beauty_full.common.expand.internal.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The expand result's image view (slot 7 of vsl_expand_activity_result_photo_photo_expand). */
class VslTorveTixQBImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
