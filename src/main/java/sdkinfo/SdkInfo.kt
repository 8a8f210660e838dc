package sdkinfo

/** The feature SDK's build info, provided by Koin (analytics.GenerateResultLogger requires it before logging). */
class SdkInfo(val version: String = "1.3.2-alpha07")
