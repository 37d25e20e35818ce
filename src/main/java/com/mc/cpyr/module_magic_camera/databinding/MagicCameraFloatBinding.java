/*
 * Binding for the floating section of the camera home. It holds its one entry view, found under
 * the root that the home binding passes in.
 */
package com.mc.cpyr.module_magic_camera.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.module_magic_camera.R;

public class MagicCameraFloatBinding extends ViewDataBinding {
    public final View h5Entry;

    public MagicCameraFloatBinding(DataBindingComponent component, View root) {
        // No observable fields are tracked.
        super(component, root, 0);
        h5Entry = root.findViewById(R.id.h5Entry);
    }
}
