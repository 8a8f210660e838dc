package appinfo

/** The host app's information that the SDK modules resolve from Koin (ModuleDefinitions kind 0). */
interface AppInfo
