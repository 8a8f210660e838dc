package app.enhancedi

import app.modules.AppServices
import app.modules.ServiceModule

/** The enhance module's container (app.modules.ServiceModule, which AppServices builds once). */
object EnhanceModule {
    val container: ServiceModule get() = AppServices.lazyFirst.value
}
