/*
 * Shows a list of PhraseItem values in a RecyclerView, one phrase_item row per entry with an icon
 * view and a text view. Each bind decides which of the two views is visible and what they show,
 * based on the item's text and type. The list may be null, and setItems replaces it and forces
 * every visible row to rebind.
 */
package com.mc.cpyr.module_phrase.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.mc.cpyr.module_phrase.PhraseIcons
import com.mc.cpyr.module_phrase.R
import com.mc.cpyr.module_phrase.model.PhraseItem
import org.jetbrains.anko.oO00O00O

class PhraseAdapter(private var items: List<PhraseItem>?) : RecyclerView.Adapter<PhraseAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so no binding happens until setItems supplies a list.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null slot shows only the icon and leaves its image as the recycled holder last had it,
        // while hiding the title.
        val item = if (items != null) items!![position] else null
        if (item == null) {
            holder.icon.visibility = View.VISIBLE
            holder.title.visibility = View.GONE
            return
        }
        // The row position is written back into the item on every bind, so the item keeps the
        // position where it was last shown.
        item.index = position
        if (TextUtils.isEmpty(item.text)) {
            holder.icon.visibility = View.GONE
            holder.title.visibility = View.GONE
        } else {
            holder.icon.visibility = View.VISIBLE
            if (item.isIconType) {
                oO00O00O.oO000o(holder.icon, PhraseIcons.ICON_LABEL)
                if (!TextUtils.isEmpty(item.iconText)) {
                    holder.title.visibility = View.VISIBLE
                    holder.title.text = item.iconText
                } else {
                    holder.title.visibility = View.GONE
                }
            } else {
                holder.title.visibility = View.VISIBLE
                holder.title.text = item.text
                oO00O00O.oO000o(holder.icon, PhraseIcons.ICON_PLAIN)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.phrase_item, parent, false)
        return ViewHolder(view)
    }

    fun setItems(items: List<PhraseItem>?) {
        this.items = items
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.phrase_icon)
        val title: AppCompatTextView = view.findViewById(R.id.phrase_text)
    }

}
