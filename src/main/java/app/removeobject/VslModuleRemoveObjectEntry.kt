package app.removeobject

import com.elrino.aigenerate.AiServiceConfig

/** The erase (remove object) module's entry: initialized once the App has handed the AI client its application. */
object VslModuleRemoveObjectEntry {
    val isInitialized: Boolean get() = AiServiceConfig.isApplicationSet()
}
