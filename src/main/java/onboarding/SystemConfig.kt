package onboarding

/** The first-open template's system settings; every default instance is equal to another. */
class SystemConfig {
    override fun equals(other: Any?): Boolean = other is SystemConfig

    override fun hashCode(): Int = 0

    override fun toString(): String = "SystemConfig()"
}
