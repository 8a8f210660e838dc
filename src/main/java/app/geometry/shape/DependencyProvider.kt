/*
 * Acts as a zero-argument factory whose result is chosen by the index given at construction, so
 * one class backs many defaults and lazily built objects. Each call runs its branch again:
 * branches such as 12, 13, 19 and 22 build a fresh object every time, while others return shared
 * values like AppTheme.colors. Callers cast an instance to the function type they expect, and a
 * mismatched result fails only where it is used.
 */
package app.geometry.shape

import api.MakeupService

import callbacks.CallbackFactory

import com.elrino.aigenerate.utils.ServiceProvider

import container.ContainerHolder

import data.DataRepository

import datasource.MakeupDataSource

import defaults.Defaults

import app.android.Modules

import holder.InstanceHolder

import model.DefaultModel

import network.NetworkModule

import repository.MakeupRepository

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import serialization.GsonSerializer

import startup.StartupTasks

import store.StoreCache
import store.StoreHolder
import store.StoreModule


// One factory type shared by many call sites; the index chooses what it produces.
class DependencyProvider(val caseIndex: Int) : () -> Any? {
    /**
     * Pairs 0/25, 1/24, 2/26, 6/7, 8/9 and 12/27 give equal results. Any index above 28, or any
     * negative index, falls to else and gets a new IO scope.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> AppTheme.colors
        1 -> 1f
        2 -> ShapeFactory.Default
        3 -> Modules.commonModule.provide()
        4 -> InstanceHolder.instance()
        5 -> Defaults.value
        // Runs the startup tasks for their side effects and yields Unit.
        6 -> {
            StartupTasks.run()
            Unit
        }
        7 -> {
            StartupTasks.run()
            Unit
        }
        8 -> ContainerHolder.container.resolve()
        9 -> ContainerHolder.container.resolve()
        10 -> com.facebook.appevents.l_2.a
            ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
        11 -> ServiceProvider.provideFittingRepository()
        12 -> com.google.gson.Gson()
        13 -> kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)
        // This index always throws, so a local whose default uses it fails if it is read with no
        // value provided.
        14 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        15 -> Unit
        16 -> Unit
        17 -> Unit
        18 -> Unit
        19 -> {
            val retrofit = Retrofit.Builder().baseUrl("https://api.example")
                .client(NetworkModule.provider.httpClient).addConverterFactory(GsonConverterFactory.create()).build()
            val service = retrofit.create(MakeupService::class.java)
            // The same service instance backs both the repository and its data source.
            MakeupRepository(service, MakeupDataSource(service))
        }
        20 -> StoreHolder(StoreModule.createSource())
        21 -> StoreCache()
        22 -> DataRepository(
            StoreModule.storeHolder.store,
            GsonSerializer(com.google.gson.Gson()),
            CallbackFactory(23),
        )
        23 -> null
        24 -> 1f
        25 -> AppTheme.colors
        26 -> ShapeFactory.Default
        27 -> com.google.gson.Gson()
        28 -> DefaultModel()
        else -> kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)
    }
}
