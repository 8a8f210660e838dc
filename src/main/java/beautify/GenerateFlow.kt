package beautify

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The image being edited, decoded from its path; null while the path is blank or unreadable. */
fun GenerateFlow(imagePath: Flow<String>, viewModel: BeautifyViewModel, context: Context): Flow<Bitmap?> =
    imagePath.map { path -> if (path.isBlank()) null else BitmapFactory.decodeFile(path) }
