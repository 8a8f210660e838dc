package app.camera.model

import app.camera.filter.MirrorFilter

/**
 * A live filter of the camera: its shader filter, name, icon, category and whether it is listed
 * under "Trend".
 */
class FilterOption(
    val filter: MirrorFilter,
    val name: String,
    val iconRes: Int,
    val category: String,
    val isHot: Boolean = false,
)
