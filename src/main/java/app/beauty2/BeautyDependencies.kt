package app.beauty2

import android.content.Context
import com.google.gson.Gson
import repository.BeautifyPlusRepository
import repository.RemoteConfigRepository
import repository.SharedPrefRepository

/**
 * Shared collaborators; BeautyStyleInitializer reads pref, context and remoteConfigRepo from here.
 */
class BeautyDependencies(
    val pref: SharedPrefRepository,
    val gson: Gson,
    val context: Context,
    val remoteConfigRepo: RemoteConfigRepository
) : BeautifyPlusRepository
