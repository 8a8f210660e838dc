package hostconfig

import app.prefs2.AppPrefs
import appinfo.AppInfo
import com.elrino.aisupercam.R
import global.AppHolder
import java.util.Locale

/** This app's AppInfo, registered by AppUtils.initSdkModules through ModuleDefinitions(0, ...). */
class HostAppConfig : AppInfo {
    override fun getVersionName(): String = runCatching {
        val app = AppHolder.application
        app.packageManager.getPackageInfo(app.packageName, 0).versionName
    }.getOrNull() ?: ""

    override fun getCountryCode(): String = Locale.getDefault().country

    /** The address the app's own feedback screen writes to (app/navigation/ActionLambda). */
    override fun supportEmail(): String = "support@feedback.example"

    override fun appName(): String = AppHolder.application.getString(R.string.app_name)

    override fun getLanguage(): String? = AppPrefs.instance?.languageCode
}
