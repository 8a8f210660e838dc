package app.remoteconfig

import app.remoteconfig.value.ConfigEnumValue

/**
 * Onboarding screen layout chosen by Remote Config (layout_onb*_screen keys); stored as `key`.
 */
enum class OnboardingLayoutType(val key: String) : ConfigEnumValue {
    LAYOUT_1("layout_1");

    override fun value(): String = key
}
