/*
 * Resolves this module's twelve data-binding layouts to their binding classes for androidx data
 * binding. A SparseIntArray turns resource layout ids into local indexes 1 to 12. getDataBinder
 * switches on that index, checks the root view's tag against an expected string, and then builds
 * the matching MagicCameraBinding class. getLayoutId goes the other way, from a tag string to a
 * resource id, through a lazily built HashMap. Layouts not listed here give null or 0, and
 * collectDependencies supplies the mappers of other modules that can answer those.
 */
package com.mc.cpyr.module_magic_camera;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.module_magic_camera.databinding.MagicCameraBinding01;
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraBinding02;
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraBinding03;
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraBinding04;
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraBinding05;
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraBinding06;
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraBinding07;
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraBinding08;
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraBinding09;
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraBinding10;
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraBinding11;
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraBinding12;
import app.protect.strings.codec.impl.AltByteStringDecoder;
import app.protect.strings.codec.impl.ByteStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not from this module. The values must stay distinct, since they also serve
   * as switch labels.
   */
  private static final int LAYOUT_MAGICCAMERABINDING01 = 1;

  private static final int LAYOUT_MAGICCAMERABINDING02 = 2;

  private static final int LAYOUT_MAGICCAMERABINDING03 = 3;

  private static final int LAYOUT_MAGICCAMERABINDING04 = 4;

  private static final int LAYOUT_MAGICCAMERABINDING05 = 5;

  private static final int LAYOUT_MAGICCAMERABINDING06 = 6;

  private static final int LAYOUT_MAGICCAMERABINDING07 = 7;

  private static final int LAYOUT_MAGICCAMERABINDING08 = 8;

  private static final int LAYOUT_MAGICCAMERABINDING09 = 9;

  private static final int LAYOUT_MAGICCAMERABINDING10 = 10;

  private static final int LAYOUT_MAGICCAMERABINDING11 = 11;

  private static final int LAYOUT_MAGICCAMERABINDING12 = 12;

  /**
   * Keyed by R.layout resource ids, with the local indexes above as values. It is filled once in
   * the static block and only read afterwards, and its capacity of 12 matches the entries put.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    layoutIds.put(com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_01, LAYOUT_MAGICCAMERABINDING01);
    layoutIds.put(com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_02, LAYOUT_MAGICCAMERABINDING02);
    layoutIds.put(com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_03, LAYOUT_MAGICCAMERABINDING03);
    layoutIds.put(com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_04, LAYOUT_MAGICCAMERABINDING04);
    layoutIds.put(com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_05, LAYOUT_MAGICCAMERABINDING05);
    layoutIds.put(com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_06, LAYOUT_MAGICCAMERABINDING06);
    layoutIds.put(com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_07, LAYOUT_MAGICCAMERABINDING07);
    layoutIds.put(com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_08, LAYOUT_MAGICCAMERABINDING08);
    layoutIds.put(com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_09, LAYOUT_MAGICCAMERABINDING09);
    layoutIds.put(com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_10, LAYOUT_MAGICCAMERABINDING10);
    layoutIds.put(com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_11, LAYOUT_MAGICCAMERABINDING11);
    layoutIds.put(com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_12, LAYOUT_MAGICCAMERABINDING12);
  }

  /**
   * Multi-root overload. When the layout belongs to this module and at least one view is given, an
   * untagged first view causes a RuntimeException. Every other path returns null, whether the
   * layout is known or not, so no binding is ever built from a view array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array skips the tag check. A foreign layout also skips it, because
    // layoutIds.get returns 0 for it.
    if(views != null && views.length != 0 && layoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException(AltByteStringDecoder.decode(new byte[]{}, 166));
      }
    }
    return null;
  }

  /**
   * Returns the layout resource id registered for a tag, or 0 when the tag is null or
   * unregistered. This is the same 0 that marks a miss in the layout table.
   */
  @Override
  public int getLayoutId(String tag) {
     if (tag == null) {
       return 0;
     }
     // The first access here runs the static initializer of InnerLayoutIdLookup, so the tag map is
     // built only when a tag lookup is actually made.
     Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
     // The ternary avoids unboxing a null Integer, which would throw NullPointerException for an
     // unknown tag.
     return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a new list of eighteen mapper instances on each call, one per dependency module, in a
   * fixed order; the capacity of 18 equals the number added. Lookups this mapper cannot answer,
   * shown by a null binder or a 0 layout id, can be resolved by these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.base.DataBinderMapperImpl());
    result.add(new com.dn.vi.app.cm.DataBinderMapperImpl());
    result.add(new com.dn.vi.ext.DataBinderMapperImpl());
    result.add(new com.mc.cpyr.guide.DataBinderMapperImpl());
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
   * Single-root overload, and the only one that creates bindings. For example, the resource id for
   * magic_camera_binding_03 maps to index 3, the view's tag is compared with the expected string,
   * and on a match a MagicCameraBinding03 is returned. An id missing from layoutIds gives index 0
   * and falls through to null. The view must be non-null for known layouts, since its tag is read
   * first.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root cannot be matched against any expected tag, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException(AltByteStringDecoder.decode(new byte[]{}, 82));
      }
      // No default branch is needed. layoutIds holds only the indexes 1 to 12, each has a case,
      // and every case either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_MAGICCAMERABINDING01: {
          // equals is called on the expected string, so a tag of any non-matching value or type
          // fails the comparison and reaches the throw below.
          if(AltByteStringDecoder.decode(new byte[]{}, 89).equals(tag)) {
            return new MagicCameraBinding01(component, view);
          }
          // The mismatched tag is appended to the message, so the failure shows which tag the view
          // actually carried.
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 205) + tag);
        }
        case  LAYOUT_MAGICCAMERABINDING02: {
          if(ByteStringDecoder.decode(new byte[]{}, 251).equals(tag)) {
            return new MagicCameraBinding02(component, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 141) + tag);
        }
        case  LAYOUT_MAGICCAMERABINDING03: {
          if(ByteStringDecoder.decode(new byte[]{}, 173).equals(tag)) {
            return new MagicCameraBinding03(component, view);
          }
          throw new IllegalArgumentException(AltByteStringDecoder.decode(new byte[]{}, 102) + tag);
        }
        case  LAYOUT_MAGICCAMERABINDING04: {
          if(ByteStringDecoder.decode(new byte[]{}, 243).equals(tag)) {
            return new MagicCameraBinding04(component, view);
          }
          throw new IllegalArgumentException(AltByteStringDecoder.decode(new byte[]{}, 64) + tag);
        }
        case  LAYOUT_MAGICCAMERABINDING05: {
          if(AltByteStringDecoder.decode(new byte[]{}, 144).equals(tag)) {
            return new MagicCameraBinding05(component, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 120) + tag);
        }
        case  LAYOUT_MAGICCAMERABINDING06: {
          if(ByteStringDecoder.decode(new byte[]{}, 49).equals(tag)) {
            return new MagicCameraBinding06(component, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 137) + tag);
        }
        case  LAYOUT_MAGICCAMERABINDING07: {
          if(AltByteStringDecoder.decode(new byte[]{}, 242).equals(tag)) {
            return new MagicCameraBinding07(component, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 229) + tag);
        }
        case  LAYOUT_MAGICCAMERABINDING08: {
          if(AltByteStringDecoder.decode(new byte[]{}, 91).equals(tag)) {
            return new MagicCameraBinding08(component, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 230) + tag);
        }
        case  LAYOUT_MAGICCAMERABINDING09: {
          if(ByteStringDecoder.decode(new byte[]{}, 15).equals(tag)) {
            return new MagicCameraBinding09(component, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 133) + tag);
        }
        case  LAYOUT_MAGICCAMERABINDING10: {
          if(AltByteStringDecoder.decode(new byte[]{}, 185).equals(tag)) {
            return new MagicCameraBinding10(component, view);
          }
          throw new IllegalArgumentException(AltByteStringDecoder.decode(new byte[]{}, 162) + tag);
        }
        case  LAYOUT_MAGICCAMERABINDING11: {
          if(ByteStringDecoder.decode(new byte[]{}, 212).equals(tag)) {
            return new MagicCameraBinding11(component, view);
          }
          throw new IllegalArgumentException(AltByteStringDecoder.decode(new byte[]{}, 186) + tag);
        }
        case  LAYOUT_MAGICCAMERABINDING12: {
          if(ByteStringDecoder.decode(new byte[]{}, 143).equals(tag)) {
            return new MagicCameraBinding12(component, view);
          }
          throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 229) + tag);
        }
      }
    }
    // Reached only for layout ids not registered in layoutIds.
    return null;
  }

  // Maps layout tags to their layout resource ids.
  private static class InnerLayoutIdLookup {
    /**
     * Tag strings are the keys and R.layout ids the values, with a capacity of 12 matching the
     * entries. A tag put twice would keep only the later id, and getLayoutId could then never
     * return the earlier one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put(AltByteStringDecoder.decode(new byte[]{}, 87), com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_01);
      sKeys.put(AltByteStringDecoder.decode(new byte[]{}, 23), com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_02);
      sKeys.put(ByteStringDecoder.decode(new byte[]{}, 110), com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_03);
      sKeys.put(ByteStringDecoder.decode(new byte[]{}, 78), com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_04);
      sKeys.put(AltByteStringDecoder.decode(new byte[]{}, 227), com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_05);
      sKeys.put(AltByteStringDecoder.decode(new byte[]{}, 41), com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_06);
      sKeys.put(ByteStringDecoder.decode(new byte[]{}, 72), com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_07);
      sKeys.put(AltByteStringDecoder.decode(new byte[]{}, 120), com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_08);
      sKeys.put(AltByteStringDecoder.decode(new byte[]{}, 233), com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_09);
      sKeys.put(AltByteStringDecoder.decode(new byte[]{}, 144), com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_10);
      sKeys.put(ByteStringDecoder.decode(new byte[]{}, 228), com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_11);
      sKeys.put(ByteStringDecoder.decode(new byte[]{}, 209), com.mc.cpyr.module_magic_camera.R.layout.magic_camera_binding_12);
    }
  }
}
