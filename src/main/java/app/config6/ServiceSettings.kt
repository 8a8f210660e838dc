/*
 * Reads four nullable strings from the service config inside the given FeatureConfigDelegate once,
 * at construction, and keeps them as read-only properties. The variant only picks a when branch,
 * and both branches call the same getters.
 */
package app.config6

import app.config.FeatureConfigDelegate

class ServiceSettings(serviceConfig: FeatureConfigDelegate, variant: Int) {

    val baseUrl: String?
    val clientId: String?
    val secret: String?
    val version: String?

    init {
        // Both variants read the same values from the service config.
        when (variant) {
            1 -> {
                baseUrl = serviceConfig.serviceConfig.getServiceCode()
                val config = serviceConfig.serviceConfig
                // Each val is assigned exactly once in every branch, as Kotlin requires for
                // declarations without an initializer.
                clientId = config.getServiceName()
                secret = config.getServiceVersion()
                version = config.getServiceId()
                config.getServiceTimestamp()
            }
            else -> {
                baseUrl = serviceConfig.serviceConfig.getServiceCode()
                val config = serviceConfig.serviceConfig
                clientId = config.getServiceName()
                secret = config.getServiceVersion()
                version = config.getServiceId()
                config.getServiceTimestamp()
            }
        }
    }
}
