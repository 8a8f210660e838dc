package app.config7

/** The common base of a feature screen's configuration bundle (ScreenConfigs). */
open class BaseConfig
