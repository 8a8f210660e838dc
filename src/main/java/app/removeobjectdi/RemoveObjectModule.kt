package app.removeobjectdi

import aiservice.RemoteConfigSync
import com.elrino.aigenerate.AiServiceConfig
import sharedpref.AppSharedPref

/**
 * The erase (remove object) module's container as the splash's remote config sync reaches it: the
 * feature's remote config sync over its preferences ("sharePref"), as the erase screen's AI service
 * gets it (app.adprovider.AdManagerProvider.factory).
 */
object RemoveObjectModule {
    class Container(val remoteConfigSync: RemoteConfigSync)

    fun container(): Container = Container(RemoteConfigSync(AppSharedPref(AiServiceConfig.application)))
}
