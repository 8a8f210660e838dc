/*
 * Defines a first-open long remote-config key type. Its companion holds one shared key,
 * "native_exit_button_delay" at priority 1, with delay set to 3.
 */
package ads.remoteconfig

import app.remoteconfig.LongFirstOpenKey

class NativeExitButtonDelay(
    key: String?,
    priority: Int,
) : LongFirstOpenKey(key, priority) {

    companion object {
        val NATIVE_EXIT_BUTTON_DELAY = NativeExitButtonDelay("native_exit_button_delay", 1).apply {
            delay = 3L
        }
    }

}
