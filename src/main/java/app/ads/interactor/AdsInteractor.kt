package app.ads.interactor

/** The shortcut Koin module's second screen view model: the uninstall survey's. */
typealias AdsInteractor = app.uninstall.UninstallViewModel
