package appmodule

/** State of the app module, held by ServiceRegistry.dbHolder (ProviderFactory code 25). */
class ModuleState
