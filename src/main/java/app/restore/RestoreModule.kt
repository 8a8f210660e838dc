package app.restore

import android.content.Context
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.restore.RestoreRepository

/** What RestoreViewModel is built from (see app/di/ViewModelFactory.kt, index 1). */
class RestoreModule(val context: Context) {
    val lazyRepository: Lazy<RestoreRepository> = lazy { ServiceFactory.createInstance(RestoreRepository::class.java) }
    val lazyPreferences: Lazy<RestorePreferences> = lazy { RestorePreferences(context) }
    val lazyGate: Lazy<RestoreAiGate> = lazy { RestoreAiGate(lazyRepository.value) }
}
