package app.feature.beauty.model

import androidx.annotation.DrawableRes

/** The hub's share button: its icon. */
data class ShareButton(@DrawableRes val icon: Int)
