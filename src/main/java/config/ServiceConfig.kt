package config

/**
 * Configuration for services.
 */
data class ServiceConfig(val isDebug: Boolean, val appName: String)
