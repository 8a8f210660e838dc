package r3

import android.os.Bundle

// The navigation state app.shortcut.di.ModuleLambda kind 28 saves into a Bundle. androidx.navigation
// is not on the class path, so these hold only what that save code reads, under the names it uses.

/** A navigator (androidx.navigation.Navigator); the save code only enumerates them. */
open class A_2

/** A nav controller's state: [b] its navigators and back stacks, [e] whether a deep link was handled. */
class u_2(val b: State = State(), var e: Boolean = false) {

    class State(
        /** The navigator provider: [Navigators.a] holds the navigators by name. */
        val s_2: Navigators = Navigators(),
        /** The back stack, oldest entry first. */
        val f_3: ArrayDeque<f.Entry> = ArrayDeque(),
        /** Destination id -> id of the back stack saved for it (null when none). */
        val l: MutableMap<Int, String?> = LinkedHashMap(),
        /** Saved back stacks by id. */
        val m: MutableMap<String, ArrayDeque<f>> = LinkedHashMap()
    )

    class Navigators(val a: MutableMap<String, A_2> = LinkedHashMap())
}

/** The saved state of one back stack entry (androidx.navigation's NavBackStackEntryState). */
class f(val id: String, val destinationId: Int, val args: Bundle?, val savedState: Bundle) {

    /** A back stack entry: its id, destination, arguments and the state its owner saved. */
    class Entry(val id: String, val destinationId: Int, val args: Bundle? = null, val savedState: Bundle = Bundle())

    constructor(entry: Entry) : this(entry.id, entry.destinationId, entry.args, entry.savedState)

    /** This state as a Bundle. */
    fun b(): Bundle = Bundle().apply {
        putString("nav-entry-state:id", id)
        putInt("nav-entry-state:destination-id", destinationId)
        putBundle("nav-entry-state:args", args)
        putBundle("nav-entry-state:saved-state", savedState)
    }
}
