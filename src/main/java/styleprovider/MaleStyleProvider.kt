package styleprovider

/** Koin factory-provided style provider (app.analytics3.ActionHandler kind 12; built by app.android.DefinitionLambda kind 7). */
class MaleStyleProvider
