/*
 * Places one full-size RecyclerView in a frame and forwards the layout manager and adapter to it.
 * It also keeps the adapter, because headers and the click listener are stored on the adapter, so
 * setAdapter must come before addHeaderView and setOnItemClickListener. Subclasses of
 * HeaderAdapter supply the item views and their binding, and positions after the headers map to
 * item indexes.
 */
package com.tz.gg.zz.citypicker.views.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView in a frame, with header views above the items of its {@link HeaderAdapter} and item clicks. */
public class RefreshRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private HeaderAdapter<?> adapter;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(HeaderAdapter<?> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void addHeaderView(View header) {
        // Each header added refreshes the whole list.
        adapter.headers.add(header);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerItemClicks.ItemClickListener listener) {
        adapter.listener = listener;
    }

    /** Nothing in the app turns pull-to-refresh on, so this list has none to turn off. */
    public void disableRefresh() {
    }

    /** Shows the header views first (one view type each), then the items. */
    public abstract static class HeaderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<View> headers = new ArrayList<>();
        private RecyclerItemClicks.ItemClickListener listener;
        protected List<T> items = new ArrayList<>();

        protected abstract View createItemView(ViewGroup parent);

        protected abstract void bindItem(View view, int index);

        public int getHeaderCount() {
            return headers.size();
        }

        @Override
        public int getItemCount() {
            return headers.size() + items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each header's position doubles as its view type, so headers.get(viewType) finds its
            // view, while all items share type -1. With two headers, positions 0 and 1 have types
            // 0 and 1, and position 2 has type -1.
            return position < headers.size() ? position : -1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A header's own view becomes the holder's view, so each header backs exactly one
            // holder.
            return new RecyclerView.ViewHolder(viewType < 0 ? createItemView(parent) : headers.get(viewType)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int index = position - headers.size();
            if (index >= 0) {
                bindItem(holder.itemView, index);
                // The click reports the item and index bound at that moment. The listener must be
                // set before a row is clicked.
                holder.itemView.setOnClickListener(v -> listener.onRecyclerItemClick(items.get(index), index));
            }
        }
    }
}
