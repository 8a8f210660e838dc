/*
 * Inflates the preview layout without attaching it, then looks up ten child views by id in a fixed
 * order and builds the binding from them. The first lookup that returns null aborts the run block.
 * The id variable is set just before each lookup, so it names that view in the thrown exception.
 */
package app.beauty.edit

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zallalio.beauty_full.R
import com.zallalio.beauty_full.databinding.VslBeautyActivityBeautyPreviewBinding

/** Inflates the beauty preview layout into its view binding. */
object BeautyPreviewInflater : (LayoutInflater) -> VslBeautyActivityBeautyPreviewBinding {
    override fun invoke(inflater: LayoutInflater): VslBeautyActivityBeautyPreviewBinding {
        // With a null parent and attachToRoot false, the layout root itself comes back detached,
        // and the caller decides where it goes.
        val root = inflater.inflate(R.layout.vsl_beauty_activity_beauty_preview, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.imageV
        // Any ?: return@run leaves this block early and skips the return inside it, so control
        // reaches the throw only when a view is absent; e.g. if bottom_ads is missing, id still
        // holds R.id.bottom_ads and the message names it.
        run {
            val imageV = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@run
            id = R.id.bottom_ads
            val bottomAds = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: return@run
            id = R.id.ic_save_to_gallery
            val icSaveToGallery = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@run
            id = R.id.ic_ex_receiver
            val icExReceiver = ViewBindings.findChildViewById<AppCompatImageView>(root, id) ?: return@run
            id = R.id.imgPreview
            val imgPreview = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = R.id.thumb
            val thumb = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = R.id.rvTools
            val rvTools = ViewBindings.findChildViewById<RecyclerView>(root, id) ?: return@run
            id = R.id.tvToolName
            val tvToolName = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.topBar
            val topBar = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = R.id.btnBack
            val btnBack = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            // root is cast to ConstraintLayout, so a layout whose root is another view type throws
            // ClassCastException here.
            return VslBeautyActivityBeautyPreviewBinding(
                root as ConstraintLayout,
                imageV,
                bottomAds,
                icSaveToGallery,
                icExReceiver,
                imgPreview,
                thumb,
                rvTools,
                tvToolName,
                topBar,
                btnBack
            )
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
