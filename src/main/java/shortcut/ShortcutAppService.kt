package shortcut

/** The shortcut module's app service (app.shortcut.di.ModuleLambda kind 4 creates it; no member is called). */
class ShortcutAppService
