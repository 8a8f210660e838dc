package hostconfig

import appinfo.AppInfo

/** This app's AppInfo, registered by AppUtils.initSdkModules through ModuleDefinitions(0, ...). */
class HostAppConfig : AppInfo
