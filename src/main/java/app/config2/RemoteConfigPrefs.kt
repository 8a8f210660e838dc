/*
 * Copies Firebase Remote Config values into two private SharedPreferences files, one for billing
 * flags and one for first-open keys, and reads them back with fallback to each key's default. Each
 * sync method checks that the reader has a non-empty string for the key. It then writes a value
 * whose type follows the flag's runtime class. The getters read the same files, so they see remote
 * values only after a sync has run, and the application field must be set before any call.
 */
package app.config2

import android.content.Context
import android.content.SharedPreferences
import app.remoteconfig.BooleanConfigKey
import app.remoteconfig.EnumConfigKey
import app.remoteconfig.LongFirstOpenKey
import app.remoteconfig.StringConfigKey
import com.elrino.aisupercam.App
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as ConfigReader
import remoteconfig.AiLibraryFlag
import remoteconfig.FeatureFlag
import remoteconfig.StringFlag

abstract class RemoteConfigPrefs {

    /**
     * Every method reads preferences through this, so calling any of them before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var application: App

    fun StringFlag.getRemoteString(): String {
        val value = application.getSharedPreferences("vsl_billing_remote_config", Context.MODE_PRIVATE)
            .getString(key, defaultValue)

        // A missing, empty or whitespace-only stored value falls back to the default, so "  "
        // yields defaultValue.
        return value?.takeIf { it.isNotBlank() } ?: defaultValue
    }

    fun StringConfigKey.getFirstOpenString(): String {
        return getFirstOpenPrefs()
            .getString(key, defaultValue)
            ?.takeIf { it.isNotBlank() }
            ?: defaultValue
    }

    fun BooleanConfigKey.getFirstOpenBoolean(): Boolean {
        return getFirstOpenPrefs().getBoolean(key, defaultValue)
    }

    // The first-open screens call it as ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(key).
    @JvmName("readFirstOpenBoolean")
    fun getFirstOpenBoolean(key: BooleanConfigKey): Boolean = key.getFirstOpenBoolean()

    /** The first-open flag or string, as the splash and start code read them. */
    fun getBoolean(key: BooleanConfigKey): Boolean = key.getFirstOpenBoolean()

    fun getString(key: StringConfigKey): String = key.getFirstOpenString()

    fun getFirstOpenPrefs(): SharedPreferences =
        application.getSharedPreferences("vsl_template4_remote_first_open", Context.MODE_PRIVATE)

    fun syncBillingConfig(configReader: ConfigReader, keyType: FeatureFlag) {
        // An empty string from the reader counts as no remote value, and the stored value is left
        // as it was. If the read throws, the key counts as present and the typed read below
        // supplies the fallback.
        val hasKey = runCatching { configReader.getString(keyType.key).isNotEmpty() }.getOrDefault(true)
        if (!hasKey) return

        val prefs = application.getSharedPreferences("vsl_billing_remote_config", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        val key = keyType.key

        when (keyType) {
            is AiLibraryFlag<*> ->
                editor.putBoolean(
                    key,
                    runCatching { configReader.getBoolean(key) }.getOrElse { keyType.enabled },
                )

            is StringFlag ->
                editor.putString(
                    key,
                    runCatching { configReader.getString(key) }.getOrElse { keyType.defaultValue },
                )
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later getter in the same process already sees the value.
        editor.apply()
    }

    fun syncFirstOpenConfig(configReader: ConfigReader, keyType: FeatureFlag) {
        val hasKey = runCatching { configReader.getString(keyType.key).isNotEmpty() }.getOrDefault(true)
        if (!hasKey) return

        val editor = getFirstOpenPrefs().edit()
        val key = keyType.key

        // Enum keys are stored as strings and fall back to the text of the default's value(). Long
        // keys go through putLong, so they have to be read back with getLong.
        when (keyType) {
            is BooleanConfigKey ->
                editor.putBoolean(
                    key,
                    runCatching { configReader.getBoolean(key) }.getOrElse { keyType.defaultValue },
                )

            is StringConfigKey ->
                editor.putString(
                    key,
                    runCatching { configReader.getString(key) }.getOrElse { keyType.defaultValue },
                )

            is LongFirstOpenKey ->
                editor.putLong(
                    key,
                    runCatching { configReader.getLong(key) }.getOrElse { keyType.defaultValue },
                )

            is EnumConfigKey<*> ->
                editor.putString(
                    key,
                    runCatching { configReader.getString(key) }.getOrElse { keyType.defaultValue.value() },
                )
        }
        editor.apply()
    }
}
