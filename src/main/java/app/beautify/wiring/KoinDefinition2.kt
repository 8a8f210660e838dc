/*
 * Builds one dependency per instance as a Koin definition: invoke receives the resolving Scope and
 * picks a constructor by the fixed index. Every constructor argument is fetched with scope.get by
 * class, with no qualifier and no parameters, so each of those types must already be resolvable in
 * that scope. Several branches consume types that other branches build, such as PrefStore,
 * RewardAdUtils, AdLauncher, BeautifyPrefs and AdManager, so those definitions have to be
 * registered as well.
 */
package app.beautify.wiring

import analytics.AdLauncher
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.beauty2.AiRepository
import app.beauty2.BeautifyImageSaver
import app.beauty2.BeautyDependencies
import app.beauty2.FaceBeautyServiceImpl
import app.config.FeatureConfigDelegate
import app.config3.ScreenConfigs
import app.feature.beauty.BeautyViewModel
import app.settings.SettingsRepository
import beautify.BeautifyScreen
import beautify2.BeautifyViewModel
import ads.AdManager
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.google.gson.j_2
import config.AppConfig
import feature.FeatureRepository
import image.ImageRepository
import kotlin.jvm.internal.Lambda
import media.MediaStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prefs.PrefStore
import repository.ApiRepository
import repository.BeautifyPlusRepository
import repository.EventTracker
import repository.RemoteConfigRepository
import repository.SharedPrefRepository
import repository.SubscriptionRepository
import reward.RewardAdUtils
import settings2.BeautifyPrefs
import share.ShareViewModel

// Koin definition factories; the index selects which dependency is built.
class KoinDefinition2(arity: Int, val index: Int) : Lambda<Any>(arity), Function2<Scope, ParametersHolder, Any> {

    /**
     * Koin calls this each time the definition is resolved; whether the result is reused depends
     * on how the definition is registered.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Any index outside 0 to 13, including a negative one, falls through to else and builds
        // AdManager.
        return when (index) {
            // Index 0 needs only Context, and indexes 1 and 3 read the PrefStore this branch can
            // supply.
            0 -> PrefStore(scope.get<Context>(Context::class, null, null))
            1 -> FeatureRepository(
                scope.get<PrefStore>(PrefStore::class, null, null),
                scope.get<FeatureConfigDelegate>(FeatureConfigDelegate::class, null, null),
            )
            2 -> RewardAdUtils(
                scope.get<Context>(Context::class, null, null),
                scope.get<MediaStore>(MediaStore::class, null, null),
            )
            3 -> AdLauncher(
                scope.get<PrefStore>(PrefStore::class, null, null),
                scope.get<FeatureConfigDelegate>(FeatureConfigDelegate::class, null, null),
            )
            // Arguments resolve left to right, so for index 4 a missing SavedStateHandle makes get
            // throw only after MediaStore has been resolved.
            4 -> ShareViewModel(
                scope.get<MediaStore>(MediaStore::class, null, null),
                scope.get<SavedStateHandle>(SavedStateHandle::class, null, null),
                scope.get<RewardAdUtils>(RewardAdUtils::class, null, null),
                scope.get<FeatureConfigDelegate>(FeatureConfigDelegate::class, null, null),
                scope.get<PrefStore>(PrefStore::class, null, null),
            )
            // Index 5 pulls the widest set, including AdLauncher from index 3 and RewardAdUtils
            // from index 2, each resolving its own dependencies in turn.
            5 -> BeautyViewModel(
                scope.get<FeatureConfigDelegate>(FeatureConfigDelegate::class, null, null),
                scope.get<MediaStore>(MediaStore::class, null, null),
                scope.get<SavedStateHandle>(SavedStateHandle::class, null, null),
                scope.get<RewardAdUtils>(RewardAdUtils::class, null, null),
                scope.get<AdLauncher>(AdLauncher::class, null, null),
                scope.get<PrefStore>(PrefStore::class, null, null),
                scope.get<Context>(Context::class, null, null),
            )
            // Index 6 takes nothing from the scope.
            6 -> ImageRepository()
            // Indexes 7 and 8 both need AdManager, which the else branch builds from the
            // BeautifyPrefs made by index 13.
            7 -> BeautifyScreen(
                scope.get<SavedStateHandle>(SavedStateHandle::class, null, null),
                scope.get<BeautifyPlusRepository>(BeautifyPlusRepository::class, null, null),
                scope.get<ApiRepository>(ApiRepository::class, null, null),
                scope.get<SharedPrefRepository>(SharedPrefRepository::class, null, null),
                scope.get<EventTracker>(EventTracker::class, null, null),
                scope.get<AdManager>(AdManager::class, null, null),
                scope.get<Context>(Context::class, null, null),
            )
            8 -> BeautifyViewModel(
                scope.get<ScreenConfigs>(ScreenConfigs::class, null, null),
                scope.get<SavedStateHandle>(SavedStateHandle::class, null, null),
                scope.get<BeautifyPlusRepository>(BeautifyPlusRepository::class, null, null),
                scope.get<EventTracker>(EventTracker::class, null, null),
                scope.get<SubscriptionRepository>(SubscriptionRepository::class, null, null),
                scope.get<AdManager>(AdManager::class, null, null),
                scope.get<BeautifyPrefs>(BeautifyPrefs::class, null, null),
            )
            9 -> BeautyDependencies(
                scope.get<SharedPrefRepository>(SharedPrefRepository::class, null, null),
                scope.get<j_2>(j_2::class, null, null),
                scope.get<Context>(Context::class, null, null),
                scope.get<RemoteConfigRepository>(RemoteConfigRepository::class, null, null),
            )
            10 -> BeautifyImageSaver(scope.get<AppConfig>(AppConfig::class, null, null))
            // No branch here builds FaceBeautyRepository or AiRepository, so index 11 depends on
            // other definitions supplying them.
            11 -> FaceBeautyServiceImpl(
                scope.get<SharedPrefRepository>(SharedPrefRepository::class, null, null),
                scope.get<RemoteConfigRepository>(RemoteConfigRepository::class, null, null),
                scope.get<FaceBeautyRepository>(FaceBeautyRepository::class, null, null),
                scope.get<AiRepository>(AiRepository::class, null, null),
            )
            12 -> SettingsRepository(scope.get<SharedPrefRepository>(SharedPrefRepository::class, null, null))
            // Index 13 builds BeautifyPrefs from Context, and the else branch, for example index
            // 14, then builds AdManager from that BeautifyPrefs.
            13 -> BeautifyPrefs(scope.get<Context>(Context::class, null, null))
            else -> AdManager(scope.get<BeautifyPrefs>(BeautifyPrefs::class, null, null))
        }
    }

}
