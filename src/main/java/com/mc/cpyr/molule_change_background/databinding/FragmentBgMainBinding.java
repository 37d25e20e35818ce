/*
 * Binds the background screen's tab strip, pager and error layout, and wraps the included retry
 * layout in its own BgRetryBinding. inflate creates the fragment_bg_main layout through data
 * binding. ViewPager2 and TabLayout fields throw ClassCastException if their ids hold other view
 * types.
 */
package com.mc.cpyr.molule_change_background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mc.cpyr.molule_change_background.R;

public class FragmentBgMainBinding extends ViewDataBinding {
    public final BgRetryBinding includeRetry;
    public final View layoutError;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    public FragmentBgMainBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The nested binding is rooted at the includeRetry view, so btnRetry is searched only
        // inside that subtree.
        includeRetry = new BgRetryBinding(component, root.findViewById(R.id.includeRetry));
        layoutError = root.findViewById(R.id.layoutError);
        viewPager = root.findViewById(R.id.viewPager);
        tabLayout = root.findViewById(R.id.tabLayout);
    }

    public static FragmentBgMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_bg_main, parent, attachToParent, null);
    }
}
