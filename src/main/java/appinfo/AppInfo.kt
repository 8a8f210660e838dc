package appinfo

/** The host app's information that the SDK modules resolve from Koin (ModuleDefinitions kind 0). */
interface AppInfo {
    /** The app's version name, sent with every AI request. */
    fun getVersionName(): String

    /** The user's country code (from the locale), sent with every AI request. */
    fun getCountryCode(): String

    /** The version name under the name the enhance/clothes modules use. */
    fun getAppVersion(): String = getVersionName()

    fun appVersionName(): String = getVersionName()

    /** The address the report e-mails go to. */
    fun supportEmail(): String

    /** The app's display name. */
    fun appName(): String

    /** The language the user chose for the app (a tag such as "en" or "pt-BR"); null when none. */
    fun getLanguage(): String?

    companion object {
        /** The Koin AppInfo (HostAppConfig that AppUtils registers). */
        @JvmStatic
        val instance: AppInfo
            get() = org.koin.core.context.GlobalContext.get().get(AppInfo::class, null, null)
    }
}

/** Property forms the beautify repositories read (as extensions: members would clash with getAppVersion()/getCountryCode()). */
val AppInfo.appVersion: String
    @JvmName("appVersionOf") get() = getAppVersion()

val AppInfo.countryCode: String
    @JvmName("countryCodeOf") get() = getCountryCode()
