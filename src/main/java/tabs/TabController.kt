package tabs

/** Selects one of a row of tabs by index, or goes back to the first state (reset). */
interface TabController {
    fun select(index: Int)

    fun reset()
}
