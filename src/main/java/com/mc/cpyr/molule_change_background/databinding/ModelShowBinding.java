/*
 * Gives the model preview screen typed access to its back button, title, pager, hint, start button
 * and icon, each found once by id in the inflated root. Any id missing from the layout leaves its
 * field null. inflate creates the model_show layout through data binding.
 */
package com.mc.cpyr.molule_change_background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import com.mc.cpyr.molule_change_background.R;

public class ModelShowBinding extends ViewDataBinding {
    public final View backButton;
    /**
     * The assignment casts to TextView, so the titleText view must be a TextView or the
     * constructor throws ClassCastException.
     */
    public final TextView titleText;
    public final ViewPager2 viewPager;
    public final View hintText;
    public final View startButton;
    public final View iconImage;

    public ModelShowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        backButton = root.findViewById(R.id.backButton);
        titleText = root.findViewById(R.id.titleText);
        viewPager = root.findViewById(R.id.viewPager);
        hintText = root.findViewById(R.id.hintText);
        startButton = root.findViewById(R.id.startButton);
        iconImage = root.findViewById(R.id.iconImage);
    }

    public static ModelShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.model_show, parent, attachToParent, null);
    }
}
