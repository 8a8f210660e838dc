/*
 * Holds an app context and four lazily built values: dispatcher, session and repository come from
 * LazyServicesInitializer, which receives this instance, and cache comes from DispatcherInit.
 */
package app.di2

import dispatch.DispatcherInit
import android.content.Context
import lazyutils.LazyValue
import lazyutils.lazyValue

class LazyServices(appContext: Context) {

    val context: Context = appContext

    val dispatcher: LazyValue = lazyValue(LazyServicesInitializer(this, 0))

    val session: LazyValue = lazyValue(LazyServicesInitializer(this, 1))

    val cache: LazyValue = lazyValue(DispatcherInit(29))

    val repository: LazyValue = lazyValue(LazyServicesInitializer(this, 2))

}
