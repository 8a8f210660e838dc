package toolconfig

/** The tools' entry to their ad config: the reward ad units of the tools. */
object ToolConfigModule {
    class ToolAdConfig {
        fun toolRewardHighId(): String = "<REWARD_HIGH_AD_UNIT_ID>"
        fun toolRewardId(): String = "<REWARD_AD_UNIT_ID>"
    }

    private val config = ToolAdConfig()

    fun adConfig(): ToolAdConfig = config
}
