package app.premium

/** A click action that the premium screens hand to their buttons. */
typealias ScreenAction = () -> Unit
