package currentconfig

/**
 * The app config that DefinitionLambda kind 0 resolves for every "current_version" other than
 * "1.1.0". No member of it is read yet.
 */
class AppConfigV212
