package com.dn.vi.app.base.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

abstract class ItemViewBinder<T> {
    abstract fun create(parent: ViewGroup): View

    abstract fun bind(view: View, item: T)
}

/** A list of items of several types, each shown by the binder registered for its class. */
class MultiItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val binders = mutableListOf<Pair<KClass<*>, ItemViewBinder<Any>>>()
    private var items: List<Any> = emptyList()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> register(type: KClass<T>, binder: ItemViewBinder<T>) {
        binders += type to binder as ItemViewBinder<Any>
    }

    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = binders.indexOfFirst { it.first.isInstance(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(binders[viewType].second.create(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        binders[holder.itemViewType].second.bind(holder.itemView, items[position])
}
