package app.adprovider

import aiservice.AiServiceImpl
import aiservice.RemoteConfigSync
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.config.FeatureConfigDelegate
import app.di.FunctionAdapter
import app.di.RepositoryCreator
import app.erase.EraseViewModel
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

    /**
     * Builds the erase screen's EraseViewModel (as app.di.ViewModelFactory's erase branch): the AI
     * service over the segmentation and remove-object repositories ServiceFactory holds, the
     * feature preferences and its reward-ad gate.
     */
    @JvmStatic
    val factory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val pref = AppSharedPref(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!)
            val instances = ServiceFactory.getServiceInstances()
            val segmentation = instances.computeIfAbsent(SegmentationRepository::class.java, FunctionAdapter(RepositoryCreator(5), 0))
            val removeObject = instances.computeIfAbsent(RemoveObjectRepository::class.java, FunctionAdapter(RepositoryCreator(6), 0))
            val service = AiServiceImpl(pref, RemoteConfigSync(pref), segmentation as SegmentationRepository, removeObject as RemoveObjectRepository)
            EraseViewModel(service, createSavedStateHandle(), pref, AdGate(pref))
        }
    }
}
