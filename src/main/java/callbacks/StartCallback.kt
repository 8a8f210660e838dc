package callbacks

import android.content.Context
import android.os.Bundle

/** What AppStartManager.initialize hands on to: the app's main flow, with the start extras. */
typealias StartCallback = (Context, Bundle?) -> Unit
