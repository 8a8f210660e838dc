/*
 * Shows the uninstall screen's Compose content after switching the activity's locale to the
 * language code stored in AppPrefs. attachBaseContext runs before onCreate, so AppPrefs.instance
 * must already be set when the activity starts, or the lazy lookup throws.
 */
package com.elrino.shortcut.internal.ui

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import app.ui.bars.LightSystemBars
import androidx.activity.compose.setContent
import cutout.DisplayCutoutHelper
import app.prefs2.AppPrefs
import uninstall.ActivityContent
import java.util.Locale

class UninstallActivity : ComponentActivity() {
    private val prefLazy: AppPrefs by lazy {
        AppPrefs.instance ?: throw IllegalStateException("SharedPref not initialized!")
    }

    override fun attachBaseContext(baseContext: Context?) {
        val localeStr = prefLazy.languageCode
        // Example: "pt-BR" splits into Locale("pt", "BR"), while "en" becomes Locale("en"); any
        // parts after the second are ignored.
        val locale = if (localeStr.contains("-")) {
            val language = localeStr.split("-")
            Locale(language[0], language[1])
        } else {
            Locale(localeStr)
        }

        // Changes the default locale for the whole process, not just this activity.
        Locale.setDefault(locale)
        // Copies the base configuration, so setting the locale does not alter the base context's
        // own configuration object.
        val config = Configuration(baseContext?.resources?.configuration)
        val updatedContext = baseContext?.createConfigurationContext(config?.apply {
            setLocale(locale)
        })
        super.attachBaseContext(updatedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        LightSystemBars.apply(this, true, true)
        // The short-edges cutout mode only exists from API 28 (P) onwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutoutHelper.setShortEdges(window.attributes)
        }

        setContent {
            ActivityContent(this)
        }
    }
}
