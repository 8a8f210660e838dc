package app.update

/** The in-app update manager under the name the splash's remote config sync uses. */
typealias InAppUpdateManager = inappupdate.InAppUpdateManager
