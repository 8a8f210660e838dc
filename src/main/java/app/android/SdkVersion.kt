/*
 * Reads Build.VERSION.SDK_INT by reflection once, when the object is first used. sdkInt stays null
 * if the class or field is missing, the value is not an Int, or it is not above zero.
 */
package app.android

private object SdkVersion {
    @JvmField
    val sdkInt: Int?

    init {
        val version: Int? =
            try {
                Class
                    .forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            } catch (e: Throwable) {
                null
            }
        sdkInt = if (version != null && version > 0) {
            version
        } else {
            null
        }
    }
}
