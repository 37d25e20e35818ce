/*
 * Binds the ad screen's layout. The ad container and the loading view are looked up by id once on
 * the root, and the binding declares no observable fields.
 */
package com.vellafen.api.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellafen.api.R;

public class ActivityAdBinding extends ViewDataBinding {
    public final ViewGroup adContainer;
    public final View loadingView;

    public ActivityAdBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        adContainer = root.findViewById(R.id.adContainer);
        loadingView = root.findViewById(R.id.loadingView);
    }
}
