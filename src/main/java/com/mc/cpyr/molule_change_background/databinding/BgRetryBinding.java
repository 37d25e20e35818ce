/*
 * Binds a retry layout and finds its btnRetry view by id in the given root, which is null if the
 * layout lacks that id.
 */
package com.mc.cpyr.molule_change_background.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.molule_change_background.R;

public class BgRetryBinding extends ViewDataBinding {
    public final View btnRetry;

    public BgRetryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnRetry = root.findViewById(R.id.btnRetry);
    }
}
