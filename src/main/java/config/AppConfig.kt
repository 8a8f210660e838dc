/*
 * Lets this package use the short name for appconfig.AppConfig.
 */
package config

typealias AppConfig = appconfig.AppConfig
