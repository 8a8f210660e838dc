package repository.impl

import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import prefs.AppPreferences

/**
 * The fitting module's repository: the AI client's try-on call, with the garment list and the
 * module's preferences that the remote config updates (FittingSdkFacade.applyRemoteConfig).
 */
class FittingRepositoryHolder(
    val styleRepository: RemoteStyleRepository,
    val preferences: AppPreferences,
    client: FittingRepository,
) : FittingRepository by client
