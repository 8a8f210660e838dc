package app.ui.listeners

/** What the expand panel does when it is confirmed; SHOW_REWARD is the default. */
enum class PanelAction {
    SHOW_REWARD,
}
