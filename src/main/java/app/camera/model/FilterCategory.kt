package app.camera.model

/** A filter category: its label and the name the filters are matched by ("All", "Trend", ...). */
data class FilterCategory(val nameRes: Int, val name: String)
