package admanager

/** The erase feature's provider (app.di.ViewModelFactory's erase branch): app.adprovider.AdManagerProvider. */
typealias AdManagerProvider = app.adprovider.AdManagerProvider
