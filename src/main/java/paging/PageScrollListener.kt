package paging

/** Scrolling of a paged list: the scroll state and the offset of the page at [position]. */
interface PageScrollListener {
    fun onScrollStateChanged(state: Int)

    fun onScrolled(position: Int, offset: Float)
}
