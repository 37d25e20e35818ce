/*
 * Resolves data-binding lookups for eleven layouts of this module. getLayoutId maps a tag string
 * to a layout resource id through InnerLayoutIdLookup. getDataBinder maps a layout resource id to
 * a local index from 1 to 11 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against
 * the string expected for that layout, and builds the matching BindingImpl class. Both tables are
 * static, are filled once in static initializers, and are shared by every instance.
 * collectDependencies supplies the mappers of other modules, which the data binding library merges
 * with this one.
 */
package com.mc.cpyr.molule_change_background;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.molule_change_background.databinding.BindingImpl10;
import com.mc.cpyr.molule_change_background.databinding.BindingImpl11;
import com.mc.cpyr.molule_change_background.databinding.BindingImpl2;
import com.mc.cpyr.molule_change_background.databinding.BindingImpl3;
import com.mc.cpyr.molule_change_background.databinding.BindingImpl1;
import com.mc.cpyr.molule_change_background.databinding.BindingImpl4;
import com.mc.cpyr.molule_change_background.databinding.BindingImpl5;
import com.mc.cpyr.molule_change_background.databinding.BindingImpl6;
import com.mc.cpyr.molule_change_background.databinding.BindingImpl7;
import com.mc.cpyr.molule_change_background.databinding.BindingImpl8;
import com.mc.cpyr.molule_change_background.databinding.BindingImpl9;

import obfuscated.strings.codec.runtime.decoders.PrimaryStringDecoder;
import obfuscated.strings.codec.runtime.decoders.SecondaryStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not one of these layouts", so none of these constants may be 0 or
   * negative.
   */
  private static final int LAYOUT_LAYOUT1 = 1;

  private static final int LAYOUT_LAYOUT2 = 2;

  private static final int LAYOUT_LAYOUT3 = 3;

  private static final int LAYOUT_LAYOUT4 = 4;

  private static final int LAYOUT_LAYOUT5 = 5;

  private static final int LAYOUT_LAYOUT6 = 6;

  private static final int LAYOUT_LAYOUT7 = 7;

  private static final int LAYOUT_LAYOUT8 = 8;

  private static final int LAYOUT_LAYOUT9 = 9;

  private static final int LAYOUT_LAYOUT10 = 10;

  private static final int LAYOUT_LAYOUT11 = 11;

  // Maps layout resource ids to the local index used by getDataBinder.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not matter; putting the same resource id twice would overwrite its earlier index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.cpyr.molule_change_background.R.layout.layout1, LAYOUT_LAYOUT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.cpyr.molule_change_background.R.layout.layout2, LAYOUT_LAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.cpyr.molule_change_background.R.layout.layout3, LAYOUT_LAYOUT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.cpyr.molule_change_background.R.layout.layout4, LAYOUT_LAYOUT4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.cpyr.molule_change_background.R.layout.layout5, LAYOUT_LAYOUT5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.cpyr.molule_change_background.R.layout.layout6, LAYOUT_LAYOUT6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.cpyr.molule_change_background.R.layout.layout7, LAYOUT_LAYOUT7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.cpyr.molule_change_background.R.layout.layout8, LAYOUT_LAYOUT8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.cpyr.molule_change_background.R.layout.layout9, LAYOUT_LAYOUT9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.cpyr.molule_change_background.R.layout.layout10, LAYOUT_LAYOUT10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.cpyr.molule_change_background.R.layout.layout11, LAYOUT_LAYOUT11);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the resource id of layout3 yields 3 and selects the BindingImpl3 case, while an
    // id from another module yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // On a known layout, a null tag throws instead of returning null, so the caller never gets a
      // result it could pass on to another mapper.
      if(tag == null) {
        throw new RuntimeException(PrimaryStringDecoder.decode(new byte[]{}, 72));
      }
      // Each of the eleven cases returns or throws, and the lookup only yields 1 to 11, so the
      // final return is reached only for ids not in the table.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUT1: {
          // The expected string is the receiver of equals, so a tag of another type, such as an
          // Integer, fails the comparison instead of throwing ClassCastException.
          if (SecondaryStringDecoder.decode(new byte[]{}, 162).equals(tag)) {
            return new BindingImpl1(component, view);
          }
          // The actual tag is appended to the message, so its toString shows in the exception
          // text.
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 170) + tag);
        }
        case  LAYOUT_LAYOUT2: {
          if (PrimaryStringDecoder.decode(new byte[]{}, 239).equals(tag)) {
            return new BindingImpl2(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 231) + tag);
        }
        case  LAYOUT_LAYOUT3: {
          if (PrimaryStringDecoder.decode(new byte[]{}, 137).equals(tag)) {
            return new BindingImpl3(component, view);
          }
          throw new IllegalArgumentException(PrimaryStringDecoder.decode(new byte[]{}, 57) + tag);
        }
        case  LAYOUT_LAYOUT4: {
          if (PrimaryStringDecoder.decode(new byte[]{}, 240).equals(tag)) {
            return new BindingImpl4(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 33) + tag);
        }
        case  LAYOUT_LAYOUT5: {
          if (SecondaryStringDecoder.decode(new byte[]{}, 192).equals(tag)) {
            return new BindingImpl5(component, view);
          }
          throw new IllegalArgumentException(PrimaryStringDecoder.decode(new byte[]{}, 158) + tag);
        }
        case  LAYOUT_LAYOUT6: {
          if (PrimaryStringDecoder.decode(new byte[]{}, 58).equals(tag)) {
            return new BindingImpl6(component, view);
          }
          throw new IllegalArgumentException(PrimaryStringDecoder.decode(new byte[]{}, 171) + tag);
        }
        case  LAYOUT_LAYOUT7: {
          if (PrimaryStringDecoder.decode(new byte[]{}, 32).equals(tag)) {
            return new BindingImpl7(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 122) + tag);
        }
        case  LAYOUT_LAYOUT8: {
          if (PrimaryStringDecoder.decode(new byte[]{}, 186).equals(tag)) {
            return new BindingImpl8(component, view);
          }
          throw new IllegalArgumentException(PrimaryStringDecoder.decode(new byte[]{}, 118) + tag);
        }
        case  LAYOUT_LAYOUT9: {
          if (SecondaryStringDecoder.decode(new byte[]{}, 190).equals(tag)) {
            return new BindingImpl9(component, view);
          }
          throw new IllegalArgumentException(SecondaryStringDecoder.decode(new byte[]{}, 3) + tag);
        }
        case  LAYOUT_LAYOUT10: {
          if (PrimaryStringDecoder.decode(new byte[]{}, 230).equals(tag)) {
            return new BindingImpl10(component, view);
          }
          throw new IllegalArgumentException(PrimaryStringDecoder.decode(new byte[]{}, 61) + tag);
        }
        case  LAYOUT_LAYOUT11: {
          if (SecondaryStringDecoder.decode(new byte[]{}, 212).equals(tag)) {
            return new BindingImpl11(component, view);
          }
          throw new IllegalArgumentException(PrimaryStringDecoder.decode(new byte[]{}, 140) + tag);
        }
      }
    }
    // null tells the caller that this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The array is checked before the lookup, so a null or empty array returns null even for one
    // of these layouts, and views[0] below cannot throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unlike the single-view overload, no binding is built here: for a known layout only the first
    // view's tag is checked for null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(PrimaryStringDecoder.decode(new byte[]{}, 11));
      }
    }
    // Every call that does not throw ends here, so this overload returns null for all such inputs.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag absent from the map.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup, so its decode calls run once, on the
    // first getLayoutId call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An absent key returns null, which is turned into 0 here so that it is never unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id, so this mapper reports no binding variable names.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 17 equals the number of add calls below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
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
   * Holds the reverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to layout resource id. As a
   * nested class it is built lazily, only when getLayoutId first needs it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With capacity 11, HashMap allocates 16 buckets and resizes only above 12 entries (16 ×
     * 0.75), so the 11 entries below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // Keys must be distinct, because a later put with an equal key would replace the earlier
      // layout id.
      sKeys.put(PrimaryStringDecoder.decode(new byte[]{}, 50), com.mc.cpyr.molule_change_background.R.layout.layout1);
      sKeys.put(SecondaryStringDecoder.decode(new byte[]{}, 132), com.mc.cpyr.molule_change_background.R.layout.layout2);
      sKeys.put(PrimaryStringDecoder.decode(new byte[]{}, 204), com.mc.cpyr.molule_change_background.R.layout.layout3);
      sKeys.put(SecondaryStringDecoder.decode(new byte[]{}, 18), com.mc.cpyr.molule_change_background.R.layout.layout4);
      sKeys.put(PrimaryStringDecoder.decode(new byte[]{}, 27), com.mc.cpyr.molule_change_background.R.layout.layout5);
      sKeys.put(SecondaryStringDecoder.decode(new byte[]{}, 40), com.mc.cpyr.molule_change_background.R.layout.layout6);
      sKeys.put(PrimaryStringDecoder.decode(new byte[]{}, 129), com.mc.cpyr.molule_change_background.R.layout.layout7);
      sKeys.put(SecondaryStringDecoder.decode(new byte[]{}, 123), com.mc.cpyr.molule_change_background.R.layout.layout8);
      sKeys.put(SecondaryStringDecoder.decode(new byte[]{}, 75), com.mc.cpyr.molule_change_background.R.layout.layout9);
      sKeys.put(PrimaryStringDecoder.decode(new byte[]{}, 99), com.mc.cpyr.molule_change_background.R.layout.layout10);
      sKeys.put(PrimaryStringDecoder.decode(new byte[]{}, 179), com.mc.cpyr.molule_change_background.R.layout.layout11);
    }
  }
}
