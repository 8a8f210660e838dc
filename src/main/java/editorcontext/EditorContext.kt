package editorcontext

import android.app.Application
import editorconfig.EditorConfig
import editorstorage.EditorStorage

/** The editor SDK's application, storage and configuration, set by AppUtils.initSdkModules. */
object EditorContext {
    @JvmField
    var application: Application? = null
    @JvmField
    var storage: EditorStorage? = null
    @JvmField
    var config: EditorConfig? = null
}
