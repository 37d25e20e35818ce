/*
 * Binding for the magic camera home layout. The constructor finds each view by id once under the
 * root, and wraps the header and float sections in bindings of their own. inflate builds the
 * binding from fragment_magic_camera.
 */
package com.mc.cpyr.module_magic_camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mc.cpyr.module_magic_camera.R;

public class FragmentMagicCameraBinding extends ViewDataBinding {
    public final MagicCameraHeaderBinding header;
    public final AppBarLayout appBarLayout;
    public final View scrollLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final View progressBar;
    public final View loadingText;
    public final View backTopButton;
    public final MagicCameraFloatBinding floatLayout;

    public FragmentMagicCameraBinding(DataBindingComponent component, View root) {
        // The 0 is the number of observable fields the binding tracks, so no data changes are
        // watched.
        super(component, root, 0);
        // findViewById returns null when an id is missing. For the nested bindings, that null root
        // makes their own lookups throw NullPointerException.
        header = new MagicCameraHeaderBinding(component, root.findViewById(R.id.header));
        appBarLayout = root.findViewById(R.id.appBarLayout);
        scrollLayout = root.findViewById(R.id.scrollLayout);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        progressBar = root.findViewById(R.id.progressBar);
        loadingText = root.findViewById(R.id.loadingText);
        backTopButton = root.findViewById(R.id.backTopButton);
        floatLayout = new MagicCameraFloatBinding(component, root.findViewById(R.id.floatLayout));
    }

    public static FragmentMagicCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent; with false, parent only supplies
        // layout params.
        return inflateInternal(inflater, R.layout.fragment_magic_camera, parent, attachToParent, null);
    }
}
