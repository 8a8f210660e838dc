/*
 * Pairs a beauty category with the drawable icon and string title shown for it in the feature
 * list.
 */
package app.feature.beauty

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.feature.beauty.model.CategoryBeauty

data class FeatureItem(
    val categoryBeauty: CategoryBeauty,
    @DrawableRes val iconRes: Int,
    @StringRes val title: Int,
)
