/*
 * Binding for the preview progress button: finds its progress bar, text and play image once, in
 * the root view.
 */
package com.mc.cpyr.lib_camera.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_camera.R;

public class PreviewProgressBtnBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView contentText;
    public final View playImg;

    public PreviewProgressBtnBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // findViewById gives null when the layout has no view with that id, so a missing view
        // leaves its field null.
        progressBar = root.findViewById(R.id.progressBar);
        contentText = root.findViewById(R.id.contentText);
        playImg = root.findViewById(R.id.playImg);
    }
}
