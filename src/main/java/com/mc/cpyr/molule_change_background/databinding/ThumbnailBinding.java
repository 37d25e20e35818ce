/*
 * Binds the thumbnail layout to code. The title text and the recycler view are looked up by id
 * once, when the binding is built on the layout's root. inflate creates the layout under the
 * parent, attached to it or not, and returns its binding.
 */
package com.mc.cpyr.molule_change_background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.molule_change_background.R;

public class ThumbnailBinding extends ViewDataBinding {
    public final TextView title;
    public final RecyclerView recyclerView;

    public ThumbnailBinding(DataBindingComponent component, View root) {
        // The zero means the binding declares no observable fields, so no data change refreshes
        // these views.
        super(component, root, 0);
        title = root.findViewById(R.id.title);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ThumbnailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.thumbnail, parent, attachToParent, null);
    }
}
