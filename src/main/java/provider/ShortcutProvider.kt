package provider

import shortcut.ShortcutResultHandler

/** Hands the shortcut screens the one result handler of the process. */
object ShortcutProvider {
    private val handler by lazy { ShortcutResultHandler() }

    fun resultHandler(): ShortcutResultHandler = handler
}
