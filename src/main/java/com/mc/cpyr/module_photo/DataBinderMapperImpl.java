/*
 * Maps this module's photo layouts to their generated binding classes for the data-binding
 * runtime. Each layout resource id gets a local number from 1 to 7, and the single-view
 * getDataBinder switches on that number. It checks the root view's tag against the expected string
 * and then builds the matching binding. getLayoutId runs the reverse lookup from a tag string to a
 * layout id, and collectDependencies lists the mappers of the libraries this module depends on.
 */
package com.mc.cpyr.module_photo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.module_photo.databinding.PhotoCropBinding;
import com.mc.cpyr.module_photo.databinding.PhotoGridBinding;
import com.mc.cpyr.module_photo.databinding.PhotoItemBinding;
import com.mc.cpyr.module_photo.databinding.PhotoListBinding;
import com.mc.cpyr.module_photo.databinding.PhotoPreviewBinding;
import com.mc.cpyr.module_photo.databinding.PhotoSheetBinding;
import com.mc.cpyr.module_photo.databinding.PhotoToolbarBinding;

import strcodec.runtime.internal.core.impl.StringDecoder;
import strcodec.runtime.internal.core.impl.TextDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps layout resource ids to local numbers 1 to 7; SparseIntArray.get returns 0 for a missing
     * key, so any value above 0 means the layout belongs to this module.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(7);

    static {
        // The numbers chosen here must match the case labels in getDataBinder, for example
        // photo_grid maps to 2, which builds a PhotoGridBinding.
        layoutIdMap.put(LayoutIds.photo_item, 1);
        layoutIdMap.put(LayoutIds.photo_grid, 2);
        layoutIdMap.put(LayoutIds.photo_preview, 3);
        layoutIdMap.put(LayoutIds.photo_toolbar, 4);
        layoutIdMap.put(LayoutIds.photo_sheet, 5);
        layoutIdMap.put(LayoutIds.photo_crop, 6);
        layoutIdMap.put(LayoutIds.photo_list, 7);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            if (layoutIdMap.get(layoutId) > 0) {
                // a known layout must carry its tag on the root view
                if (views[0].getTag() == null) {
                    throw new RuntimeException(StringDecoder.decode(new byte[]{}, 79));
                }
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: LayoutIds.photo_crop yields 6 and reaches case 6, while an id from another
        // module yields 0, skips the block and returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(TextDecoder.decode(new byte[]{}, 191));
            } else {
                // Each case accepts the tag only when it equals the expected string for that
                // layout, so a tag of a different type or text is rejected.
                switch (localizedLayoutId) {
                    case 1: {
                        if (StringDecoder.decode(new byte[]{}, 41).equals(tag)) {
                            return new PhotoItemBinding(component, view);
                        } else {
                            // The rejected tag is appended to the message, so the exception shows
                            // what the view actually carried.
                            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 139) + tag);
                        }
                    }
                    case 2: {
                        if (StringDecoder.decode(new byte[]{}, 80).equals(tag)) {
                            return new PhotoGridBinding(component, view);
                        } else {
                            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 13) + tag);
                        }
                    }
                    case 3: {
                        if (StringDecoder.decode(new byte[]{}, 228).equals(tag)) {
                            return new PhotoPreviewBinding(component, view);
                        } else {
                            throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 197) + tag);
                        }
                    }
                    case 4: {
                        if (StringDecoder.decode(new byte[]{}, 60).equals(tag)) {
                            return new PhotoToolbarBinding(component, view);
                        } else {
                            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 173) + tag);
                        }
                    }
                    case 5: {
                        if (TextDecoder.decode(new byte[]{}, 110).equals(tag)) {
                            return new PhotoSheetBinding(component, view);
                        } else {
                            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 174) + tag);
                        }
                    }
                    case 6: {
                        if (TextDecoder.decode(new byte[]{}, 118).equals(tag)) {
                            return new PhotoCropBinding(component, view);
                        } else {
                            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 77) + tag);
                        }
                    }
                    case 7: {
                        if (TextDecoder.decode(new byte[]{}, 160).equals(tag)) {
                            return new PhotoListBinding(component, view);
                        } else {
                            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 230) + tag);
                        }
                    }
                }
            }
        }
        // Reached only for layouts not in layoutIdMap; a known layout either returns a binding or
        // throws.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, which signals no layout, and it never reaches the map lookup.
        if (tag == null) {
            return 0;
        }
        // Unknown tags also give 0, so a caller cannot tell them apart from a null tag.
        Integer tmpVal = KeyIdHolder.keyIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 17 matches the number of mappers added below; each call creates new
        // instances.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
        result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
        result.add(new com.dn.vi.ext.DataBinderMapperImpl());
        result.add(new com.mc.cpyr.lib_camera.DataBinderMapperImpl());
        result.add(new com.mc.cpyr.lib_common.DataBinderMapperImpl());
        result.add(new com.mc.cpyr.lib_opensource.DataBinderMapperImpl());
        result.add(new com.mc.cpyr.txapi.DataBinderMapperImpl());
        result.add(new com.mc.cpyr.wxsdk.DataBinderMapperImpl());
        result.add(new com.vellafen.admodule.DataBinderMapperImpl());
        result.add(new com.vellafen.api.DataBinderMapperImpl());
        result.add(new com.vellafen.openlib.DataBinderMapperImpl());
        result.add(new com.tz.dln.h5play.DataBinderMapperImpl());
        result.add(new com.tz.gg.appproxy.DataBinderMapperImpl());
        result.add(new com.tz.gg.kits.DataBinderMapperImpl());
        result.add(new com.tz.gg.pipe.DataBinderMapperImpl());
        return result;
    }

    /**
     * The tag-to-layout map sits in a nested holder class, so Java builds it only on the first
     * getLayoutId call with a non-null tag, not when the outer class loads.
     */
    private static class KeyIdHolder {
        static final HashMap<String, Integer> keyIdMap = new HashMap<String, Integer>(7);

        static {
            keyIdMap.put(TextDecoder.decode(new byte[]{}, 171), LayoutIds.photo_item);
            keyIdMap.put(StringDecoder.decode(new byte[]{}, 31), LayoutIds.photo_grid);
            keyIdMap.put(StringDecoder.decode(new byte[]{}, 65), LayoutIds.photo_preview);
            keyIdMap.put(TextDecoder.decode(new byte[]{}, 214), LayoutIds.photo_toolbar);
            keyIdMap.put(StringDecoder.decode(new byte[]{}, 116), LayoutIds.photo_sheet);
            keyIdMap.put(StringDecoder.decode(new byte[]{}, 28), LayoutIds.photo_crop);
            keyIdMap.put(StringDecoder.decode(new byte[]{}, 188), LayoutIds.photo_list);
        }
    }
}
