/*
 * Gives the gallery screen typed access to its list, ad container, close button, folder selector,
 * popup anchor, arrow and folder title, each found once by id in the root. Any id missing from the
 * layout leaves its field null. inflate creates the gallery_fragment layout through data binding,
 * attaching it to parent when asked.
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

public class GalleryFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * The assignment casts to ViewGroup, so the adContainer view must be a ViewGroup or the
     * constructor throws ClassCastException.
     */
    public final ViewGroup adContainer;
    public final View closeButton;
    public final View folderSelector;
    public final View popupAnchor;
    public final View arrowIcon;
    public final TextView folderTitle;

    public GalleryFragmentBinding(DataBindingComponent component, View root) {
        // The 0 means this binding tracks no observable fields.
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recyclerView);
        adContainer = root.findViewById(R.id.adContainer);
        closeButton = root.findViewById(R.id.closeButton);
        folderSelector = root.findViewById(R.id.folderSelector);
        popupAnchor = root.findViewById(R.id.popupAnchor);
        arrowIcon = root.findViewById(R.id.arrowIcon);
        folderTitle = root.findViewById(R.id.folderTitle);
    }

    public static GalleryFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.gallery_fragment, parent, attachToParent, null);
    }
}
