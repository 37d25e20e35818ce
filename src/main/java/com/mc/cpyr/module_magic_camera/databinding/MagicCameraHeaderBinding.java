/*
 * Binding for the camera home header. Its views are found once by id under the root that
 * FragmentMagicCameraBinding passes in. It has no inflate method, so it exists only inside that
 * home binding.
 */
package com.mc.cpyr.module_magic_camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.module_magic_camera.R;

public class MagicCameraHeaderBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView titleText;
    public final View saveIcon;
    public final View proIcon;
    public final View actionText;
    public final RecyclerView faceList;

    public MagicCameraHeaderBinding(DataBindingComponent component, View root) {
        // findViewById searches the whole subtree of root, so an id used twice in the header
        // resolves to the first match.
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        titleText = root.findViewById(R.id.titleText);
        saveIcon = root.findViewById(R.id.saveIcon);
        proIcon = root.findViewById(R.id.proIcon);
        actionText = root.findViewById(R.id.actionText);
        faceList = root.findViewById(R.id.faceList);
    }
}
