package beautify

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The last generated image (the beauty editor's lastGenerationResult), decoded from the current
 * image's path: null while the current image is still the photo being edited ([imagePath]), or
 * blank or unreadable. The view model's current image is read on the main thread, after the view
 * model, whose construction starts this flow, has set it.
 */
fun GenerateFlow(imagePath: Flow<String>, viewModel: BeautifyViewModel, context: Context): Flow<Bitmap?> =
    flow { emitAll(viewModel.currentImageState) }.flowOn(Dispatchers.Main)
        .combine(imagePath) { current, photo -> if (current.isBlank() || current == photo) null else BitmapFactory.decodeFile(current) }
