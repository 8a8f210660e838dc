package colorprovider

/** Koin factory-provided style provider (app.analytics3.ActionHandler kind 12; built by app.android.DefinitionLambda kind 8). */
class ColorStyleProvider
