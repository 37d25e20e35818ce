/*
 * Gives the wallpaper detail screen typed access to its views, each found once by id in the
 * inflated root. Any id missing from the layout leaves its field null. inflate creates the
 * fragment_wallpaper_detail layout through data binding, attaching it to parent when asked.
 */
package com.mc.cpyr.module_wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.lib_camera.widget.PreviewProgressBtn;
import com.mc.cpyr.module_wallpaper.R;

public class FragmentWallpaperDetailBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final View ivBack;
    public final View groupInfo;
    public final TextView tvTitle;
    public final View ivInfo;
    /**
     * The assignment casts to PreviewProgressBtn, so the view with this id must have that type or
     * the constructor throws ClassCastException.
     */
    public final PreviewProgressBtn btnSetWallpaper;

    public FragmentWallpaperDetailBinding(DataBindingComponent component, View root) {
        // The 0 means this binding tracks no observable fields.
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recyclerView);
        ivBack = root.findViewById(R.id.ivBack);
        groupInfo = root.findViewById(R.id.groupInfo);
        tvTitle = root.findViewById(R.id.tvTitle);
        ivInfo = root.findViewById(R.id.ivInfo);
        btnSetWallpaper = root.findViewById(R.id.btnSetWallpaper);
    }

    public static FragmentWallpaperDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_wallpaper_detail, parent, attachToParent, null);
    }
}
