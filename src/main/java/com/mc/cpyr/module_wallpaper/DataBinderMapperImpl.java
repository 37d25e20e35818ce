/*
 * Resolves view bindings for the wallpaper module's six layouts under Android data binding. The
 * static layoutIds table turns a layout id into a local index from 1 to 6, and 0 means the id is
 * not handled here. The single-view getDataBinder switches on that index and checks the root
 * view's tag before it builds the matching generated binding class. getLayoutId works the other
 * way, from a tag string to a layout id, through the LayoutIdLookup holder. collectDependencies
 * lists the mappers of other modules alongside this one.
 */
package com.mc.cpyr.module_wallpaper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.module_wallpaper.databinding.WallpaperLayout1Binding;
import com.mc.cpyr.module_wallpaper.databinding.WallpaperLayout2Binding;
import com.mc.cpyr.module_wallpaper.databinding.WallpaperLayout3Binding;
import com.mc.cpyr.module_wallpaper.databinding.WallpaperLayout4Binding;
import com.mc.cpyr.module_wallpaper.databinding.WallpaperLayout5Binding;
import com.mc.cpyr.module_wallpaper.databinding.WallpaperLayout6Binding;

import strings.runtime.codec.bytes.decoder.PrimaryStringDecoder;
import strings.runtime.codec.bytes.decoder.SecondaryStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are resource layout ids and values are the case numbers used in the switch below.
   * SparseIntArray.get returns 0 for an absent key, so 0 is reserved to mean the layout is not
   * handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    // The numbering must stay in step with the switch cases in the single-view getDataBinder; a
    // mismatch would build the wrong binding class.
    layoutIds.put(LayoutIds.layout1, 1);
    layoutIds.put(LayoutIds.layout2, 2);
    layoutIds.put(LayoutIds.layout3, 3);
    layoutIds.put(LayoutIds.layout4, 4);
    layoutIds.put(LayoutIds.layout5, 5);
    layoutIds.put(LayoutIds.layout6, 6);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array skips every check and goes straight to null.
    if (views != null && views.length != 0) {
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
        // Only the first view's tag is inspected, and only for layouts in the table.
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException(PrimaryStringDecoder.decode(new byte[]{}, 6));
        }
      }
    }
    // No binding is built in this overload; every path that does not throw returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, which callers read as no matching layout.
    if (tag == null) {
      return 0;
    }
    // Touching tagToLayoutId here first loads LayoutIdLookup, so its map is filled on the first
    // call rather than when this class loads.
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 18 matches the 18 mappers added below. Each call builds fresh instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_camera.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_common.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.lib_opensource.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.module_player.DataBinderMapperImpl());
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, LayoutIds.layout3 maps to 3 and reaches case 3. An id not in the table maps to
    // 0 and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // view must be non-null for handled layouts, because getTag is called on it directly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(PrimaryStringDecoder.decode(new byte[]{}, 29));
      }
      switch(localizedLayoutId) {
        case  1: {
          // String.equals is true only when the tag is a String with equal content. A tag of any
          // other type falls through to the exception.
          if(PrimaryStringDecoder.decode(new byte[]{}, 5).equals(tag)) {
            return new WallpaperLayout1Binding(component, view);
          }
          // The message is suffixed with the tag actually found, so the mismatching value shows in
          // the error.
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 199) + tag);
        }
        case  2: {
          if(PrimaryStringDecoder.decode(new byte[]{}, 150).equals(tag)) {
            return new WallpaperLayout2Binding(component, view);
          }
          throw new IllegalArgumentException(PrimaryStringDecoder.decode(new byte[]{}, 111) + tag);
        }
        case  3: {
          if(SecondaryStringDecoder.decode(new byte[]{}, 230).equals(tag)) {
            return new WallpaperLayout3Binding(component, view);
          }
          throw new IllegalArgumentException(PrimaryStringDecoder.decode(new byte[]{}, 30) + tag);
        }
        case  4: {
          if(SecondaryStringDecoder.decode(new byte[]{}, 104).equals(tag)) {
            return new WallpaperLayout4Binding(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 139) + tag);
        }
        case  5: {
          if(PrimaryStringDecoder.decode(new byte[]{}, 199).equals(tag)) {
            return new WallpaperLayout5Binding(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 110) + tag);
        }
        case  6: {
          if(PrimaryStringDecoder.decode(new byte[]{}, 30).equals(tag)) {
            return new WallpaperLayout6Binding(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 179) + tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIds.
    return null;
  }

  /**
   * A nested holder, so the tag map is built by class initialization on first use and no explicit
   * locking is needed.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(6);

    static {
      // Each tag key maps to one layout id. A repeated key would overwrite the earlier entry under
      // HashMap.put.
      tagToLayoutId.put(PrimaryStringDecoder.decode(new byte[]{}, 201), LayoutIds.layout1);
      tagToLayoutId.put(SecondaryStringDecoder.decode(new byte[]{}, 204), LayoutIds.layout2);
      tagToLayoutId.put(PrimaryStringDecoder.decode(new byte[]{}, 239), LayoutIds.layout3);
      tagToLayoutId.put(PrimaryStringDecoder.decode(new byte[]{}, 176), LayoutIds.layout4);
      tagToLayoutId.put(PrimaryStringDecoder.decode(new byte[]{}, 174), LayoutIds.layout5);
      tagToLayoutId.put(PrimaryStringDecoder.decode(new byte[]{}, 6), LayoutIds.layout6);
    }
  }
}
