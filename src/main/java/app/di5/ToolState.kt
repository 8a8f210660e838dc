package app.di5

/** One entry of the tool list ModuleProvider id 0 builds: whether it is on, and its icon (a drawable id). */
class ToolState(val enabled: Boolean, val iconRes: Int)
