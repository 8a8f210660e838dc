package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

/*
 * The few parts of a navigation back-stack entry that the app's dispatcher reads
 * (androidx.navigation is not on the class path). Member names are the ones the dispatcher uses.
 */

/** A destination: [a] is the name of its navigator ("composable" for compose destinations). */
class NavDestinationInfo(val a: String)

/**
 * The state of an entry: [a] owns its view models, [i] tells whether its saved state is attached,
 * [j] is its lifecycle and [m] the factory of its view models.
 */
class NavEntryState(
    val a: ViewModelStoreOwner,
    val i: Boolean,
    val j: Lifecycle,
    val m: Lazy<Any>,
)

/** A back-stack entry: its destination [b] and its state [h]. */
class NavEntry(val b: NavDestinationInfo, val h: NavEntryState)

/** Holds an entry's SavedStateHandle [a]. */
class SavedStateViewModel(val a: SavedStateHandle) : ViewModel()

/** A route to navigate to. */
class NavRoute(val route: String)
