/*
 * A data binding for the finger-guide layout that has no views or variables of its own.
 */
package com.mc.cpyr.lib_camera.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutFingerGuideBinding extends ViewDataBinding {
    public LayoutFingerGuideBinding(DataBindingComponent component, View root) {
        // 0 is the number of observable fields the binding watches; there are none.
        super(component, root, 0);
    }
}
