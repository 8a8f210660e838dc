package extensions

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [url] into [view] at [width] x [height]; a null url clears the view. */
fun loadThumbnail(view: ImageView, url: String?, width: Int, height: Int) {
    if (url == null) {
        view.setImageBitmap(null)
        return
    }
    Glide.with(view).load(url).override(width, height).into(view)
}
