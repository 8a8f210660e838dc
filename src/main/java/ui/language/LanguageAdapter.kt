/*
 * Shows a list of languages and marks the row whose code matches selectedItem with a check
 * drawable or a checked box. A remote-config flag read once at construction decides whether a
 * Lottie animation may appear on the second row, and while it does, no row is shown as selected.
 * Each row's click goes to a PositionClickListener built with this adapter and the row position.
 * Assigning items or selectedItem doesn't refresh the list on its own.
 */
package ui.language

import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config8.AppStartManager
import com.airbnb.lottie.LottieAnimationView
import ads.remoteconfig.ConfigKeys
import ads.remoteconfig.EnableButtonLfo
import app.language.model.Language
import listeners.PositionClickListener

class LanguageAdapter(animate: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Language> = emptyList()
    val showAnimation: Boolean
    var animateSelection: Boolean

    var listener: ((Language) -> Unit)? = null

    var selectedItem: Language? = null

    /**
     * If the flag is true, both fields become false. If it is false and animate is true, both
     * become true, so the constructor argument only matters when the flag is off.
     */
    init {
        val buttonEnabled = ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(EnableButtonLfo.INSTANCE)
        showAnimation = buttonEnabled.not()
        animateSelection = buttonEnabled.not() && animate
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LanguageViewHolder
        val viewBinding = holder.root
        val code = items[position].code
        // Rows are matched by code rather than identity, and a null selectedItem marks no row.
        val selected = code == selectedItem?.code
        val animationSelection =
            viewBinding.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
        // The animation is visible only on the second row (position 1) when both flags hold, and
        // every other row hides it.
        animationSelection.visibility =
            if (animateSelection && showAnimation && position == 1) View.VISIBLE else View.GONE
        // The indicator may be a CheckBox, an ImageView, or any other view, which gets the
        // drawable as its background.
        when (val view = viewBinding.findViewById<View>(R.id.checkboxLanguageItem)) {
            is CheckBox -> {
                view.isChecked = selected && animateSelection.not()
            }

            is ImageView -> {
                view.setImageDrawable(
                    holder.itemView.context.getDrawable(
                        if (selected && animateSelection.not()) R.drawable.ic_check
                        else R.drawable.ic_uncheck
                    )
                )
            }

            else -> {
                view.background = holder.itemView.context.getDrawable(
                    if (selected && animateSelection.not()) R.drawable.ic_check
                    else R.drawable.ic_uncheck
                )
            }
        }


        // The listener is recreated on every bind so it carries the position this row currently
        // holds.
        holder.itemView.setOnClickListener(PositionClickListener(this, position, 1))
        val title = viewBinding.findViewById<TextView>(R.id.titleLanguageItem)
        title.text = items[position].title
        val flag = viewBinding.findViewById<ImageView>(R.id.flagLanguageItem)

        // A null flagRes sets a null drawable, clearing any flag left from a recycled row.
        flag.setImageDrawable(items[position].flagRes?.let {
            holder.itemView.context.getDrawable(it)
        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val adConfig = AppStartManager.instance.getAdConfig().nativeAd2
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the view itself. The holder's init
        // throws if the layout lacks any required id.
        val view = inflater.inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

}
