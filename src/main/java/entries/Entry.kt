package entries

/** A map entry (java.util.Map.Entry), as app.analytics3.ActionHandler kinds 20 and 21 receive it. */
typealias Entry = Map.Entry<*, *>

/** Defaults for an [Entry]: resetState is the value an entry holds once reset, i.e. none. */
object EntryDefaults {
    val resetState: Any? = null
}
