package events

/** A value for the screen to take once (the share screen's resolved Uri). */
class SingleUiEvent<T>(val content: T)
