package app.expanddi

import app.di.AppModule
import app.di.ServiceLocator

/** The expand module's container (app.di.AppModule, which ServiceLocator builds once). */
object ExpandModule {
    fun container(): AppModule = ServiceLocator.getAppModule()
}
