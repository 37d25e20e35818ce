/*
 * Binding for the body of the result page. Every view the page uses, from the back button to the
 * ad container, is found once by id under the root that MagicCameraResultBinding passes in.
 */
package com.mc.cpyr.module_magic_camera.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.module_magic_camera.R;

public class MagicCameraResultContentBinding extends ViewDataBinding {
    public final View backButton;
    public final TextView titleText;
    public final ImageView resultImage;
    public final View loadingView;
    public final RecyclerView faceList;
    /**
     * makeButton and actionButton are typed TextView so their labels can be changed; the other
     * controls are plain Views.
     */
    public final TextView makeButton;
    public final TextView actionButton;
    public final View resultLayout;
    public final View saveButton;
    /**
     * Typed as ViewGroup, which is the container type AdManager.showAd takes.
     */
    public final ViewGroup adContainer;

    public MagicCameraResultContentBinding(DataBindingComponent component, View root) {
        // No observable fields are tracked.
        super(component, root, 0);
        backButton = root.findViewById(R.id.backButton);
        titleText = root.findViewById(R.id.titleText);
        resultImage = root.findViewById(R.id.resultImage);
        loadingView = root.findViewById(R.id.loadingView);
        faceList = root.findViewById(R.id.faceList);
        makeButton = root.findViewById(R.id.makeButton);
        actionButton = root.findViewById(R.id.actionButton);
        resultLayout = root.findViewById(R.id.resultLayout);
        saveButton = root.findViewById(R.id.saveButton);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
