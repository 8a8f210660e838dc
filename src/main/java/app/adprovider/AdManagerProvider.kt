package app.adprovider

import aiservice.AiServiceImpl
import aiservice.RemoteConfigSync
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModelFactory
import app.config.FeatureConfigDelegate
import app.di.FunctionAdapter
import app.di.RepositoryCreator
import global.AppHolder
import app.lifecycle.AdGate
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import sharedpref.AppSharedPref

/**
 * The erase (remove object) feature's ad config, as app.lifecycle.AdGate and its load callbacks
 * reach it: get() is the feature's FeatureConfigDelegate, whose sub-feature slot holds the reward
 * ad the feature is loading or has loaded. Only the member those callers use.
 */
object AdManagerProvider {
    private val config = FeatureConfigDelegate()

    @JvmStatic
    fun get(): FeatureConfigDelegate = config

    /** The erase screen's view model factory: app.di.ViewModelFactory's erase branch. */
    @JvmStatic
    val factory: ViewModelProvider.Factory = ViewModelFactory(4)

    /** The erase view model's parts (app.di.ViewModelFactory's erase branch), over the app's context. */
    @JvmStatic
    fun erase(): EraseServices = EraseServices(AppHolder.application)

    /**
     * The AI service over the segmentation and remove-object repositories ServiceFactory holds,
     * the feature preferences and its reward-ad gate.
     */
    class EraseServices(context: Context) {
        private val pref = AppSharedPref(context)

        val lazyEraseService: Lazy<AiServiceImpl> = lazy {
            val instances = ServiceFactory.getServiceInstances()
            val segmentation = instances.computeIfAbsent(SegmentationRepository::class.java, FunctionAdapter(RepositoryCreator(5), 0))
            val removeObject = instances.computeIfAbsent(RemoveObjectRepository::class.java, FunctionAdapter(RepositoryCreator(6), 0))
            AiServiceImpl(pref, RemoteConfigSync(pref), segmentation as SegmentationRepository, removeObject as RemoveObjectRepository)
        }

        fun getPreferences(): AppSharedPref = pref

        val lazyGate: Lazy<AdGate> = lazy { AdGate(pref) }
    }
}
