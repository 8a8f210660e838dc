package app.adconfig

/** The shared ad config repository that ads.banner.NativeAdController takes on creation (one per process). */
class AdConfigRepository {
    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var instance: AdConfigRepository? = null
    }
}
