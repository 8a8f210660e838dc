/*
 * Shows the edit screen's loading dialog. The first call creates a LoadingDialog and stores it in
 * activity.contentHelper, and later calls show that same dialog again. DismissProgress in the
 * event handler dismisses the dialog held in that same field.
 */
package app.enhance.edit

import com.zallalio.beauty_full.R
import com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import dialog.loading.LoadingDialog

    class ShowProgressDialog(val activity: EnhanceEditActivity) {

        // Creates the loading dialog on first use, then shows it
        suspend fun show() {
            if (activity.contentHelper == null) {
                var contentHelper = LoadingDialog(
                    activity,
                    activity.getString(R.string.label_resource_name_obfuscated)
                )

                activity.contentHelper = contentHelper
            }
            activity.contentHelper?.show()
        }
    }
