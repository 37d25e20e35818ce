/*
 * Gives the camera preview screen typed access to its views, each found once by id in the inflated
 * root. A field is null if the layout has no view with its id. inflate builds the camera_preview
 * layout through data binding, attaching it to parent when asked.
 */
package com.mc.cpyr.module_photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.module_photo.R;

public class CameraPreviewBinding extends ViewDataBinding {
    public final ViewGroup previewContainer;
    public final TextView typeLabel;
    public final View closeButton;
    public final View toggleButton;
    public final View switchButton;
    public final View faceButton;
    public final View captureButton;
    public final View moreButton;
    public final SeekBar seekBar;

    public CameraPreviewBinding(DataBindingComponent component, View root) {
        // The 0 tells ViewDataBinding there are no observable fields to track.
        super(component, root, 0);
        // findViewById searches the whole root subtree and returns the first match, so each id
        // must be unique in the layout for its field to get the intended view.
        previewContainer = root.findViewById(R.id.previewContainer);
        typeLabel = root.findViewById(R.id.typeLabel);
        closeButton = root.findViewById(R.id.closeButton);
        toggleButton = root.findViewById(R.id.toggleButton);
        switchButton = root.findViewById(R.id.switchButton);
        faceButton = root.findViewById(R.id.faceButton);
        captureButton = root.findViewById(R.id.captureButton);
        moreButton = root.findViewById(R.id.moreButton);
        seekBar = root.findViewById(R.id.seekBar);
    }

    public static CameraPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.camera_preview, parent, attachToParent, null);
    }
}
