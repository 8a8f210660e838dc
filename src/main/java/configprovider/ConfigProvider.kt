package configprovider

import com.elrino.aisupercam.App

/** The host's provider of the beauty module's set-up: the Application its Koin start uses. */
interface ConfigProvider {
    val app: App
}
