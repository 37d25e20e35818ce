/*
 * Binding for the magic camera result layout. Its content section gets its own binding, and
 * inflate builds the whole binding from magic_camera_result.
 */
package com.mc.cpyr.module_magic_camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.module_magic_camera.R;

public class MagicCameraResultBinding extends ViewDataBinding {
    public final MagicCameraResultContentBinding content;

    public MagicCameraResultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The layout needs a view with id content; without one, the nested constructor's lookups
        // run on null and throw NullPointerException.
        content = new MagicCameraResultContentBinding(component, root.findViewById(R.id.content));
    }

    public static MagicCameraResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.magic_camera_result, parent, attachToParent, null);
    }
}
