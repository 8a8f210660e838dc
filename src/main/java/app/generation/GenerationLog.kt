package app.generation

import android.util.Log

/** The failure log of generateImage (the cloth picture could not be had, or the fitting call failed). */
object GenerationLog {
    fun l() {
        Log.w("GenerationViewModel", "fitting generation failed")
    }
}
