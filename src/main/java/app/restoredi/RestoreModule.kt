package app.restoredi

/** The restore module under the name the splash's remote config sync uses. */
typealias RestoreModule = app.restore.RestoreModule
