/*
 * Maps this module's layout resources to their binding classes for the data binding runtime. A
 * layout resource id is first turned into a small local constant through a sparse table. The
 * view's tag is then checked against an expected string, and only a match builds the binding.
 * getLayoutId runs the other way, from a tag string back to a resource id, through a lazily built
 * hash map, and collectDependencies returns a fresh mapper for each library module this one relies
 * on. All lookup tables are static, filled once during class initialization and only read
 * afterwards.
 */
package com.mc.cpyr.lib_camera;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_camera.databinding.CameraItemBinding;
import com.mc.cpyr.lib_camera.databinding.CameraSettingsBinding;
import com.mc.cpyr.lib_camera.databinding.CameraFilterBinding;
import com.mc.cpyr.lib_camera.databinding.CameraZoomBinding;
import com.mc.cpyr.lib_camera.databinding.CameraShutterBinding;
import com.mc.cpyr.lib_camera.databinding.CameraFlashBinding;
import com.mc.cpyr.lib_camera.databinding.CameraGridBinding;
import com.mc.cpyr.lib_camera.databinding.CameraTimerBinding;
import com.mc.cpyr.lib_camera.databinding.CameraPreviewBinding;
import com.mc.cpyr.lib_camera.databinding.CameraAlbumBinding;
import com.mc.cpyr.lib_camera.databinding.CameraHeaderBinding;
import com.mc.cpyr.lib_camera.databinding.CameraMainBinding;
import com.mc.cpyr.lib_camera.databinding.CameraCropBinding;
import com.mc.cpyr.lib_camera.databinding.CameraResultBinding;
import stringcodec.core.runtime.decode.impl.SecondaryStringDecoder;
import stringcodec.core.runtime.decode.impl.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper and overrides its four lookup methods; it keeps no per-instance state,
 * so any instance behaves like any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout constants run from 1 to 14 with no gaps, and 0 is left free because
   * SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as "not a layout of
   * this module".
   */
  private static final int LAYOUT_CAMERAMAIN = 1;

  private static final int LAYOUT_CAMERACROP = 2;

  private static final int LAYOUT_ACTIVITYRESULT = 3;

  private static final int LAYOUT_CAMERAFLASH = 4;

  private static final int LAYOUT_CAMERAGRID = 5;

  private static final int LAYOUT_LAYOUTRESULT = 6;

  private static final int LAYOUT_LAYOUTTIMER = 7;

  private static final int LAYOUT_CAMERASETTINGS = 8;

  private static final int LAYOUT_CAMERAALBUM = 9;

  private static final int LAYOUT_CAMERAITEM = 10;

  private static final int LAYOUT_CAMERAZOOM = 11;

  private static final int LAYOUT_CAMERAPREVIEW = 12;

  private static final int LAYOUT_CAMERAFILTER = 13;

  private static final int LAYOUT_CAMERASHUTTER = 14;

  /**
   * Keys are R.layout resource ids and values are the local constants above; it is written only in
   * the static block below.
   */
  private static final SparseIntArray sparseLayoutIds;

  static {
    // Sized for the fourteen entries put right after. Adding a layout means adding a constant, a
    // put here, a case in the switch of getDataBinder and an entry in InnerLayoutIdLookup.
    sparseLayoutIds = new SparseIntArray(14);
    sparseLayoutIds.put(R.layout.camera_main, LAYOUT_CAMERAMAIN);
    sparseLayoutIds.put(R.layout.camera_crop, LAYOUT_CAMERACROP);
    sparseLayoutIds.put(R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    sparseLayoutIds.put(R.layout.camera_flash, LAYOUT_CAMERAFLASH);
    sparseLayoutIds.put(R.layout.camera_grid, LAYOUT_CAMERAGRID);
    sparseLayoutIds.put(R.layout.layout_result, LAYOUT_LAYOUTRESULT);
    sparseLayoutIds.put(R.layout.layout_timer, LAYOUT_LAYOUTTIMER);
    sparseLayoutIds.put(R.layout.camera_settings, LAYOUT_CAMERASETTINGS);
    sparseLayoutIds.put(R.layout.camera_album, LAYOUT_CAMERAALBUM);
    sparseLayoutIds.put(R.layout.camera_item, LAYOUT_CAMERAITEM);
    sparseLayoutIds.put(R.layout.camera_zoom, LAYOUT_CAMERAZOOM);
    sparseLayoutIds.put(R.layout.camera_preview, LAYOUT_CAMERAPREVIEW);
    sparseLayoutIds.put(R.layout.camera_filter, LAYOUT_CAMERAFILTER);
    sparseLayoutIds.put(R.layout.camera_shutter, LAYOUT_CAMERASHUTTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Passing R.layout.camera_zoom, for example, yields 11 and selects the LAYOUT_CAMERAZOOM case,
    // while a resource id not put above yields the default 0 and skips the whole block.
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a registered layout must carry a tag; without one the method throws a
      // RuntimeException instead of building a binding.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 86));
      }
      // Each case compares one expected string to the tag with String.equals. A tag that is not a
      // String, or has different text, never matches, and the mismatching tag is appended to the
      // IllegalArgumentException message. Because the constants cover exactly 1 to 14, every
      // registered layout reaches a case that either returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_CAMERAMAIN: {
          if (StringDecoder.decode(new byte[]{}, 162).equals(tag)) {
            return new CameraMainBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 185) + tag);
        }
        case  LAYOUT_CAMERACROP: {
          if (StringDecoder.decode(new byte[]{}, 176).equals(tag)) {
            return new CameraCropBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 182) + tag);
        }
        case  LAYOUT_ACTIVITYRESULT: {
          if (StringDecoder.decode(new byte[]{}, 147).equals(tag)) {
            return new CameraResultBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 234) + tag);
        }
        case  LAYOUT_CAMERAFLASH: {
          if (SecondaryStringDecoder.decode(new byte[]{}, 204).equals(tag)) {
            return new CameraFlashBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 130) + tag);
        }
        case  LAYOUT_CAMERAGRID: {
          if (SecondaryStringDecoder.decode(new byte[]{}, 206).equals(tag)) {
            return new CameraGridBinding(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 245) + tag);
        }
        case  LAYOUT_LAYOUTRESULT: {
          if (StringDecoder.decode(new byte[]{}, 98).equals(tag)) {
            return new CameraHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 53) + tag);
        }
        case  LAYOUT_LAYOUTTIMER: {
          if (StringDecoder.decode(new byte[]{}, 191).equals(tag)) {
            return new CameraTimerBinding(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 241) + tag);
        }
        case  LAYOUT_CAMERASETTINGS: {
          if (SecondaryStringDecoder.decode(new byte[]{}, 100).equals(tag)) {
            return new CameraSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 186) + tag);
        }
        case  LAYOUT_CAMERAALBUM: {
          if (StringDecoder.decode(new byte[]{}, 194).equals(tag)) {
            return new CameraAlbumBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 55) + tag);
        }
        case  LAYOUT_CAMERAITEM: {
          if (SecondaryStringDecoder.decode(new byte[]{}, 136).equals(tag)) {
            return new CameraItemBinding(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 210) + tag);
        }
        case  LAYOUT_CAMERAZOOM: {
          if (SecondaryStringDecoder.decode(new byte[]{}, 19).equals(tag)) {
            return new CameraZoomBinding(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 99) + tag);
        }
        case  LAYOUT_CAMERAPREVIEW: {
          if (SecondaryStringDecoder.decode(new byte[]{}, 95).equals(tag)) {
            return new CameraPreviewBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 229) + tag);
        }
        case  LAYOUT_CAMERAFILTER: {
          if (SecondaryStringDecoder.decode(new byte[]{}, 89).equals(tag)) {
            return new CameraFilterBinding(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 255) + tag);
        }
        case  LAYOUT_CAMERASHUTTER: {
          if (SecondaryStringDecoder.decode(new byte[]{}, 118).equals(tag)) {
            return new CameraShutterBinding(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 119) + tag);
        }
      }
    }
    // Reached only when the layout id is not a key of sparseLayoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any table lookup, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sparseLayoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is read, and a missing tag on a registered layout throws a
      // RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(SecondaryStringDecoder.decode(new byte[]{}, 201));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so callers have a single "not
    // found" value to test for.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is what triggers initialization of InnerLayoutIdLookup, so its map is built on
    // the first call here and not when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only after the null check, since unboxing null would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 16 matches the sixteen mappers added below. A new list and new mapper
    // instances are built on every call, so a caller may keep or change the list without affecting
    // later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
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
   * Holder class that the JVM initializes on the first access to sKeys. This keeps building the
   * string-keyed map out of the loading of the outer class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps tag strings to R.layout resource ids, the opposite direction of sparseLayoutIds, with
     * one entry for each of the fourteen layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each key comes from a StringDecoder or SecondaryStringDecoder call made while this class
      // initializes. Values are full R.layout ids, so getLayoutId returns resource ids and not the
      // local constants used in getDataBinder.
      sKeys.put(StringDecoder.decode(new byte[]{}, 157), com.mc.cpyr.lib_camera.R.layout.camera_main);
      sKeys.put(SecondaryStringDecoder.decode(new byte[]{}, 95), com.mc.cpyr.lib_camera.R.layout.camera_crop);
      sKeys.put(SecondaryStringDecoder.decode(new byte[]{}, 140), com.mc.cpyr.lib_camera.R.layout.activity_result);
      sKeys.put(StringDecoder.decode(new byte[]{}, 139), com.mc.cpyr.lib_camera.R.layout.camera_flash);
      sKeys.put(SecondaryStringDecoder.decode(new byte[]{}, 111), com.mc.cpyr.lib_camera.R.layout.camera_grid);
      sKeys.put(StringDecoder.decode(new byte[]{}, 88), com.mc.cpyr.lib_camera.R.layout.layout_result);
      sKeys.put(StringDecoder.decode(new byte[]{}, 158), com.mc.cpyr.lib_camera.R.layout.layout_timer);
      sKeys.put(SecondaryStringDecoder.decode(new byte[]{}, 188), com.mc.cpyr.lib_camera.R.layout.camera_settings);
      sKeys.put(StringDecoder.decode(new byte[]{}, 247), com.mc.cpyr.lib_camera.R.layout.camera_album);
      sKeys.put(SecondaryStringDecoder.decode(new byte[]{}, 8), com.mc.cpyr.lib_camera.R.layout.camera_item);
      sKeys.put(StringDecoder.decode(new byte[]{}, 97), com.mc.cpyr.lib_camera.R.layout.camera_zoom);
      sKeys.put(StringDecoder.decode(new byte[]{}, 19), com.mc.cpyr.lib_camera.R.layout.camera_preview);
      sKeys.put(StringDecoder.decode(new byte[]{}, 31), com.mc.cpyr.lib_camera.R.layout.camera_filter);
      sKeys.put(SecondaryStringDecoder.decode(new byte[]{}, 184), com.mc.cpyr.lib_camera.R.layout.camera_shutter);
    }
  }
}
