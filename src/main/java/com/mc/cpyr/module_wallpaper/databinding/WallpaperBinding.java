/*
 * Binds the wallpaper home screen's tab strip, pager, progress, empty and no-network views by id.
 * It also wraps the no-network layout in a nested Retry binding that holds the retry button.
 * inflate creates the wallpaper layout through data binding. Typed fields such as TabLayout and
 * ViewPager2 throw ClassCastException if the view with that id has another type.
 */
package com.mc.cpyr.module_wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mc.cpyr.module_wallpaper.R;

public class WallpaperBinding extends ViewDataBinding {
    public final Retry retry;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final View progressBar;
    public final View emptyText;
    public final View noNetworkLayout;

    public WallpaperBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        progressBar = root.findViewById(R.id.progressBar);
        emptyText = root.findViewById(R.id.emptyText);
        noNetworkLayout = root.findViewById(R.id.noNetworkLayout);
        // Retry is built last because it needs noNetworkLayout. Its retryButton is searched only
        // inside that layout, so the button must be a descendant of it.
        retry = new Retry(component, noNetworkLayout);
    }

    public static WallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.wallpaper, parent, attachToParent, null);
    }

    /** The no-network layout: its retry button. */
    public static class Retry extends ViewDataBinding {
        public final View retryButton;

        public Retry(DataBindingComponent component, View root) {
            super(component, root, 0);
            retryButton = root.findViewById(R.id.retryButton);
        }
    }
}
