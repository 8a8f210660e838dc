package app.restore

import ads432.Feature432RewardRequester
import android.content.Context
import app.di2.InterstitialProvider
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.restore.RestoreRepository

/** What RestoreViewModel is built from (see app/di/ViewModelFactory.kt, index 1). */
class RestoreModule(val context: Context) {
    val lazyRepository: Lazy<RestoreRepository> = lazy { ServiceFactory.createInstance(RestoreRepository::class.java) }
    val lazyPreferences: Lazy<RestorePreferences> = lazy { RestorePreferences(context) }
    val lazyGate: Lazy<RestoreAiGate> = lazy { RestoreAiGate(lazyRepository.value) }

    /** The module's preferences as the splash's remote config sync reaches them (repository.prefs). */
    class Repository(val prefs: RestorePreferences)

    val repository: Repository get() = Repository(lazyPreferences.value)

    companion object {
        /** The running application's module (InterstitialProvider builds it). */
        val container: RestoreModule get() = InterstitialProvider.lazyModule.value

        /** The restore reward ad (flags show_432_gen_o_reward*) that the sync tells its flags. */
        fun adsListener(): Feature432RewardRequester = Feature432RewardRequester(container.context)
    }
}
