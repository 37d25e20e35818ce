/*
 * A click receives the clicked item and its index among the items, with headers not counted.
 */
package com.tz.gg.zz.citypicker.views.pull2refresh;

public interface RecyclerItemClicks {
    interface ItemClickListener {
        void onRecyclerItemClick(Object data, int position);
    }
}
