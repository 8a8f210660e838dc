package legacyconfig

/**
 * The app config that DefinitionLambda kind 0 resolves when the "current_version" string is
 * exactly "1.1.0". No member of it is read yet.
 */
class AppConfigV110
