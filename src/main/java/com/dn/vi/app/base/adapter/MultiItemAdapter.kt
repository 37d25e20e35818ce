/*
 * Gives the typed list adapter and the item binder second names; both names stand for the same
 * classes.
 */
package com.dn.vi.app.base.adapter

typealias MultiItemAdapter = TypedListAdapter

typealias ItemViewBinder<T> = ItemBinder<T>
