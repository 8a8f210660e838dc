/*
 * Groups the splash, language and onboarding configs, plus a SystemConfig that each instance makes
 * for itself. The constructor rejects language configs whose two native ads don't list exactly 4
 * ad unit ids each. Equality, hashing and text output are written out by hand over all four parts.
 */
package app.config8

import app.onboarding2.LanguageConfig
import app.onboarding2.OnboardingConfig
import app.onboarding2.SplashConfig
import onboarding.SystemConfig

class VslTemplate4Config(
    splashConfig: SplashConfig,
    languageConfig: LanguageConfig,
    onboardingConfig: OnboardingConfig,
) {
    val splashConfig: SplashConfig = splashConfig
    val languageConfig: LanguageConfig = languageConfig
    val onboardingConfig: OnboardingConfig = onboardingConfig

    init {
        // With 3 or 5 ids the constructor throws IllegalArgumentException, so no instance ever
        // exists with other counts.
        if (languageConfig.nativeAd1.adUnitIds.size != 4) {
            throw IllegalArgumentException("[LanguageConfig] Please ensure to provide a total of 4 ad units for native 1")
        }

        if (languageConfig.nativeAd2.adUnitIds.size != 4) {
            throw IllegalArgumentException("[LanguageConfig] Please ensure to provide a total of 4 ad units for native 2")
        }
    }

    /**
     * Initializers run in declaration order, so this is created only after both checks pass.
     */
    val systemConfig: SystemConfig = SystemConfig()

    /**
     * Each instance builds its own SystemConfig, so two configs are equal only if SystemConfig's
     * own equals treats those separate objects as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VslTemplate4Config) return false

        if (splashConfig != other.splashConfig) return false
        if (languageConfig != other.languageConfig) return false
        if (onboardingConfig != other.onboardingConfig) return false
        if (systemConfig != other.systemConfig) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same four fields as equals, combined with the multiplier 31, so equal configs
        // get equal hashes.
        var result = splashConfig.hashCode()
        result = 31 * result + languageConfig.hashCode()
        result = 31 * result + onboardingConfig.hashCode()
        result = 31 * result + systemConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "VslTemplate4Config(splashConfig=$splashConfig, languageConfig=$languageConfig, onboardingConfig=$onboardingConfig, systemConfig=$systemConfig)"
    }

}
