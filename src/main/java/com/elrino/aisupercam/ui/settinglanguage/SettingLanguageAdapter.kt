/*
 * Shows a list of languages as item_language rows, each with its title, its flag when flagRes is
 * set, and a check or uncheck icon. The caller owns items, selectedLanguage and onItemClick, and
 * must notify the adapter after changing them, because nothing here refreshes rows. A tap only
 * passes the row's language to onItemClick and leaves the selection to the caller.
 */
package com.elrino.aisupercam.ui.settinglanguage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrino.aisupercam.R
import model.Language

/** The settings language list: one item_language row a language; the selected one (by code) is checked. */
class SettingLanguageAdapter : RecyclerView.Adapter<SettingLanguageAdapter.LanguageHolder>() {
    val items: MutableList<Language> = mutableListOf()

    var selectedLanguage: Language? = null

    var onItemClick: (Language) -> Unit = {}

    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val language = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.titleLanguageItem).text = language.title
        view.findViewById<ImageView>(R.id.flagLanguageItem)
            .setImageDrawable(language.flagRes?.let { view.context.getDrawable(it) })
        // Rows match the selection by code rather than by instance, so another object with the
        // same code still shows as checked.
        view.findViewById<ImageView>(R.id.checkboxLanguageItem).setImageResource(
            if (language.code == selectedLanguage?.code) R.drawable.ic_check else R.drawable.ic_uncheck,
        )
        view.setOnClickListener { onItemClick(language) }
    }
}
