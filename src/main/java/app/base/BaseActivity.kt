/*
 * Base activity that applies the saved language before the context is attached. In onCreate it
 * then sets up the edge-to-edge layout, the content view and back handling. Subclasses supply the
 * layout, the view setup and the settings provider.
 */
package app.base

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import backpress.BackPressCallback
import java.util.Locale
import settings.SettingsProvider
import ui.ViewBinder

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun getSettingsProvider(): SettingsProvider

    /**
     * getSettingsProvider is called here, before the activity is attached, so subclasses must be
     * able to return it this early. A code such as "pt-BR" splits into language "pt" and country
     * "BR", and only the first two parts are used. "en" is the fallback when nothing is stored.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            val languageCode = getSettingsProvider().getPreferences().getString(
                "ARG_KEY_SELECTED_LANGUAGE",
                "en",
            ) ?: "en"

            val locale =
                if (languageCode.contains("-")) {
                    val split = languageCode.split("-")
                    Locale(split[0], split[1])
                } else {
                    Locale(languageCode)
                }

            Locale.setDefault(locale)

            val configuration = Configuration(it.resources?.configuration)
            configuration.setLocale(locale)

            super.attachBaseContext(it.createConfigurationContext(configuration))
        } ?: super.attachBaseContext(null)
    }

    /**
     * A missing view makes the !! throw, and that is rethrown as IllegalAccessException carrying
     * idName instead of the numeric id.
     */
    fun <T : View?> findRequiredView(
        id: Int,
        idName: String,
    ): T =
        try {
            findViewById<T>(id)!!
        } catch (e: Exception) {
            throw IllegalAccessException("No id $idName for view")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        getSettingsProvider().getConfig()
        getSettingsProvider().getConfig()
        getSettingsProvider().getConfig()
        ViewBinder.bind(this)
        // Runs after ViewBinder.bind and before initViews, so initViews can find the inflated
        // views.
        setContentView(getLayoutId())
        initViews()
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true, 1))
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        getSettingsProvider().getConfig()
        getSettingsProvider().getConfig()
        getSettingsProvider().getConfig()
        ViewBinder.bind(this)
    }
}
