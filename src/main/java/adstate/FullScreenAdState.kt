package adstate

/** Whether a full-screen ad is on screen (set by the full-screen native ad activity while it is started). */
class FullScreenAdState private constructor() {
    @Volatile
    var isShowing: Boolean = false

    companion object {
        private val instance = FullScreenAdState()

        @JvmStatic
        fun getInstance(): FullScreenAdState = instance
    }
}
