package appservices

/** State of the app services, held by ServiceRegistry.adsHolder (ProviderFactory code 28). */
class ServiceState
