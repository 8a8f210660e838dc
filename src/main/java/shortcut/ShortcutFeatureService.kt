package shortcut

/** The shortcut module's feature service (app.shortcut.di.ModuleLambda kind 3 creates it; no member is called). */
class ShortcutFeatureService
