/*
 * A RecyclerView adapter that picks each row's view by the runtime class of its item. register
 * stores a class and its binder at the same index of two lists. getItemViewType turns an item into
 * the index of the first class it is an instance of. That index then chooses the binder that
 * creates the row and later binds it.
 */
package com.dn.vi.app.base.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/** A list of items of several classes; each class is shown by the binder registered for it. */
class TypedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * classes and binders are parallel lists: index i of one belongs to index i of the other, and
     * that index is the view type.
     */
    private val classes = ArrayList<Class<*>>()
    private val binders = ArrayList<ItemBinder<Any>>()
    private var items: List<Any> = emptyList()

    /**
     * Register every class before setItems. The unchecked cast holds because bind only ever
     * receives items that matched the class registered with that binder.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> register(type: KClass<T>, binder: ItemBinder<T>) {
        classes += type.java
        binders += binder as ItemBinder<Any>
    }

    fun setItems(list: List<Any>) {
        // Keeps the caller's list itself, not a copy, and redraws every row.
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The first match wins, so a superclass registered before a subclass takes the subclass's
     * items. An item of no registered class gives -1, and binders[-1] then throws in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = classes.indexOfFirst { it.isInstance(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(binders[viewType].create(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        binders[holder.itemViewType].bind(holder.itemView, items[position], position)
}

/** Makes and fills the view of one item class. */
abstract class ItemBinder<T> {
    abstract fun create(parent: ViewGroup): View

    /**
     * Does nothing by default, so a binder whose view never changes needs only create.
     */
    open fun bind(view: View, item: T, position: Int) {}
}
