package selection

/** A page or item at [position] became the selected one. */
interface SelectionListener {
    fun onSelected(position: Int)
}
