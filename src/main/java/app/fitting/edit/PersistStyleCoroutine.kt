/*
 * Delegates to the view model's generateAndSave with the style and the finished flag.
 */
package app.fitting.edit

import android.content.Context
import app.style.model.ClothItem

suspend fun persistStyle(viewModel: FittingViewModel, context: Context, style: ClothItem, finished: Boolean) {
    viewModel.generateAndSave(style, finished)
}
