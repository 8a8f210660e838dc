package ads.nativead

/** How a native ad is requested: the AdChoices corner, whether video starts muted, whether custom mute is asked for. */
data class NativeAdOption(
    val adChoicesPlacement: Int,
    val startMuted: Boolean,
    val customMuteRequested: Boolean,
)
