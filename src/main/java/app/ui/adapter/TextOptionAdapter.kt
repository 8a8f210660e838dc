/*
 * Shows filter categories as text tabs. Each row is inflated by hand with one required text view,
 * and a missing view throws an exception that names its resource. On bind, comparing the option
 * with selectedOption picks one of two font resources. The label comes from option.nameRes,
 * resolved through the context given at construction. A click only calls onOptionClick, and the
 * adapter sends no change notices itself.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elrino.aisupercam.ui.camera.CameraActivity

import app.camera.model.FilterCategory

import androidx.core.content.res.ResourcesCompat as FontLoader
import util.ColorStateHelper
import views.ViewBinder
import binding.ActivityPhotoPickerBinding

class TextOptionAdapter(
    activity: CameraActivity?
) : RecyclerView.Adapter<TextOptionViewHolder>() {

    /**
     * This holds the activity passed in. When it is null, labels are set to null, so they show
     * empty.
     */
    var context: Context? = activity

    var selectedOption: FilterCategory? = null

    override fun getItemCount(): Int {
        return options.size
    }

    var onOptionClick: (FilterCategory) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558698, parent, false)
        val textView = ViewBinder.findChildViewById(2131363310, view) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363310)
            )
        val binding = ActivityPhotoPickerBinding(view as LinearLayout, textView, 0)
        return TextOptionViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: TextOptionViewHolder, position: Int) {
        val option = options[position]
        with(holder.binding) {
            (root as LinearLayout).setOnClickListener {
                holder.adapter.onOptionClick(option)
            }
            (btnTextOptionFilter as AppCompatTextView).apply {
                // The selected option and all other options get two different fonts. The fonts are
                // loaded with the row's own context.
                setTypeface(
                    FontLoader.getFont(
                        (root as LinearLayout).context, if (option == holder.adapter.selectedOption) 2131296275
                        else 2131296276
                    )
                )
                text = holder.adapter.context?.let { ColorStateHelper.getString(it, option.nameRes) }
            }
        }
    }

    /**
     * Callers fill this list directly, and changes to it need their own notify call.
     */
    val options = ArrayList<FilterCategory>()

}
