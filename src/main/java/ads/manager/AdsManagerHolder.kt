package ads.manager

/**
 * Holds the app's one native preload cache. The callers reach it as holder(), getInstance(),
 * get(), provider.getInstance() or adsManager.getInstance()/getHolder().
 */
object AdsManagerHolder {
    private val cache = PreloadCache()

    @JvmStatic
    fun getInstance(): PreloadCache = cache
    fun holder(): PreloadCache = cache
    fun getHolder(): PreloadCache = cache
    fun get(): PreloadCache = cache
    @get:JvmName("instance")
    val instance: PreloadCache get() = cache

    val provider: AdsManagerHolder get() = this
    val adsManager: AdsManagerHolder get() = this
}
