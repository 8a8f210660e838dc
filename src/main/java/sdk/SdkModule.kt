package sdk

import org.koin.core.context.GlobalContext

/** The feature SDK's module state: its dependencies live in Koin, so it is initialized once Koin runs. */
object SdkModule {
    val isInitialized: Boolean
        get() = GlobalContext.getOrNull() != null

    val initialized: Boolean
        get() = isInitialized
}
