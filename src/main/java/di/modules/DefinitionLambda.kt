/*
 * Packs many two-argument functions into one class and picks the body by the id given at
 * construction. Ids 0 and 2 resolve dependencies from a Koin Scope passed first. Ids 1, 3 and 4
 * create objects without reading either argument. Ids 5 to 8 return constants or an incremented
 * count. Ids 9 and 10 fold over coroutine context elements, with the first argument as the
 * accumulator and the second as the element. Unknown ids return the first argument unchanged.
 */
package di.modules

import appinfo.AppInfo
import app.beauty2.FaceBeautyApiRepository
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.google.gson.Gson
import currentconfig.AppConfigV212
import app.di.FunctionAdapter
import app.di.RepositoryCreator
import kotlin.coroutines.CoroutineContext
import legacyconfig.AppConfigV110
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.RemoteConfigRepository
import repository.SharedPrefRepository
import kotlinx.coroutines.ThreadContextElement as w0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Two-argument lambdas selected by [id]: Koin definitions and coroutine context folds.
 */
class DefinitionLambda(private val id: Int) : (Any?, Any?) -> Any? {

    /**
     * The AppInfo argument is ignored, and this constructor always selects id 5, the fixed app
     * name string.
     */
    constructor(appInfo: AppInfo) : this(5)

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> {
                val scope = first as Scope
                // The legacy config is used only when current_version is exactly 1.1.0, and any
                // other value gets the current config.
                if (scope.get<String>(named("current_version")) == "1.1.0") {
                    scope.get<AppConfigV110>()
                } else {
                    scope.get<AppConfigV212>()
                }
            }
            1 -> {
                val serviceInstances = ServiceFactory.getServiceInstances()
                val repositoryClass = FaceBeautyRepository::class.java
                val creator = RepositoryCreator(4)
                // Reuses the instance already cached for the repository class, so repeated
                // resolutions share one object.
                serviceInstances.computeIfAbsent(repositoryClass, FunctionAdapter(creator, '\u0000')) as FaceBeautyRepository
            }
            2 -> {
                val scope = first as Scope
                FaceBeautyApiRepository(
                    scope.get<SharedPrefRepository>(),
                    scope.get<RemoteConfigRepository>(),
                    scope.get<FaceBeautyRepository>()
                )
            }
            3 -> Gson()
            4 -> CoroutineScope(Dispatchers.IO)
            5 -> "beautify"
            6 -> Unit
            7 -> Unit
            // Adds one to an Int accumulator, and a non-Int first argument throws
            // ClassCastException.
            8 -> (first as Int) + 1
            9 -> {
                val element = second as CoroutineContext.Element
                if (element is w0_2<*>) {
                    val count = first as? Int ?: 1
                    // A non-Int accumulator counts as 1. A zero count returns the element itself,
                    // and otherwise the count grows by one, for example 2 becomes 3.
                    if (count == 0) element else count + 1
                } else {
                    first
                }
            }
            10 -> {
                val found = first as w0_2<*>?
                val element = second as CoroutineContext.Element
                // Keeps the first thread-context element found, and once it is non-null, later
                // elements are ignored.
                found ?: element as? w0_2<*>
            }
            else -> first
        }
    }
}
