package com.elrino.aisupercam.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.erase.BackPressedAction
import com.elrino.aisupercam.App
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.settinglanguage.SettingLanguageActivity
import kotlinx.coroutines.flow.MutableStateFlow
import settingmodel.SettingItem
import settings.CameraPreferences

/**
 * The camera's settings: the 3x3 grid ("is_grid") and the shutter sound ("is_shutter_mode") of the
 * camera preferences, and the language row that opens the language screen. The camera screen opens
 * it for a result and, on RESULT_OK, applies the stored settings again; leaving through back
 * (BackPressedAction kind 8) also tells it to relabel in the saved language.
 */
class SettingActivity : AppCompatActivity() {
    /** The setting entry in focus; the screen starts on its first entry, the grid. */
    val currentSetting = MutableStateFlow(SettingItem("is_grid", "Grid"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = CameraPreferences(application as App).prefs
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(this).apply {
            text = "Settings"
            textSize = 20f
            setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        })
        for ((label, key, default) in listOf(
            Triple("Grid", "is_grid", false),
            Triple("Shutter sound", "is_shutter_mode", true),
        )) {
            root.addView(SwitchCompat(this).apply {
                text = label
                gravity = Gravity.CENTER_VERTICAL
                isChecked = prefs.getBoolean(key, default)
                setOnCheckedChangeListener { _, checked -> prefs.edit().putBoolean(key, checked).apply() }
            })
        }
        root.addView(TextView(this).apply {
            id = R.id.tvLanguage
            text = getString(R.string.setting_language_title)
            textSize = 16f
            setOnClickListener { startActivity(Intent(this@SettingActivity, SettingLanguageActivity::class.java)) }
        })
        setContentView(root)
        // The camera screen re-reads the settings for any OK result.
        setResult(Activity.RESULT_OK)
        onBackPressedDispatcher.addCallback(this, BackPressedAction(this, 8))
    }
}
