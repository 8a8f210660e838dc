package app.activity.result

import androidx.activity.result.ActivityResultLauncher

/** Starts a registered activity-result request with its input. */
class ResultLauncher<I>(val launcher: ActivityResultLauncher<I>) {
    fun launch(input: I) = launcher.launch(input)
}
