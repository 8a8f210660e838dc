package picker

/** The photo picker's icons as its config block sets them (drawable resource ids). */
class IconsConfig {
    var cameraIcon: Int = 0
    var galleryIcon: Int = 0
    var backIcon: Int = 0
    var emptyIcon: Int = 0
}

/** The photo picker's fonts as its config block sets them (font resource ids). */
class TypographyConfig {
    var boldFont: Int = 0
    var mediumFont: Int = 0
    var regularFont: Int = 0
    var semiBoldFont: Int = 0
}

/** The photo picker's system bars: whether each uses the light style. */
class SystemConfig {
    var lightStatusBar: Boolean = false
    var lightNavigationBar: Boolean = false
}
