package aiservice

/**
 * The remote config source the AI service waits on for its api key; RemoteConfigSync is the one
 * in use (AiServiceImpl casts to it).
 */
interface RemoteConfig
