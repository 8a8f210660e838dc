package app.remoteconfig

import app.remoteconfig.value.ConfigEnumValue

/**
 * Native-ad layout chosen by Remote Config (layout_native_ads_* keys). The stored string is `key`
 * (SettingsStore.readLayoutSetting matches it against entries); the code names no key strings, so
 * they are the entry names in lower case.
 */
enum class LayoutType(val key: String) : ConfigEnumValue {
    LAYOUT_1("layout_1"),
    STYLE_ONBOARDING_1("style_onboarding_1"),
    STYLE_ONBOARDING_2("style_onboarding_2");

    override fun value(): String = key
}
