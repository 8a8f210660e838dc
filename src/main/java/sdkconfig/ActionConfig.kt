package sdkconfig

/**
 * The action settings each feature SDK gets at set-up (AppUtils.initSdkModules gives every SDK a
 * new one); the code reads no member of it.
 */
class ActionConfig
