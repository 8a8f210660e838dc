package image

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** A Compose image of an Android bitmap that keeps the bitmap at hand (ViewUtils.bitmapPainter). */
class BitmapImage(val bitmap: Bitmap) : ImageBitmap by bitmap.asImageBitmap()
