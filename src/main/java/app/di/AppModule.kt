package app.di

import android.content.Context
import app.applinks.AppLinkHandler
import app.expand.ExpandAiService
import app.expand.RemoteConfigSource
import app.expand.RemoteConfigSourceImpl
import melrerio.ExpandPreferences

/**
 * Shared app-level dependencies
 */
class AppModule(
    val appContext: Context
) {
    /**
     * Each lazy resolves through ModuleProvider once; the cast must match what that switchIndex
     * produces, or first access throws ClassCastException.
     */
    val lazyActionConfig = lazy { ModuleProvider(this, 0).invoke() as ExpandPreferences }
    
    fun getActionConfig(): ExpandPreferences = lazyActionConfig.value
    
    // Remote Config Source
    val lazyExpandSettings = lazy { ModuleProvider(this, 1).invoke() as RemoteConfigSource }

    /** The expand settings as the splash's remote config sync reaches them. */
    val remoteConfigSync: RemoteConfigSourceImpl get() = lazyExpandSettings.value as RemoteConfigSourceImpl
    
    // Expand AI Service
    val expandRepository = lazy { ModuleProvider(this, 2).invoke() as ExpandAiService }
    
    val removeObjectRepository = lazy { ModuleProvider(this, 3).invoke() as AppLinkHandler }
}
