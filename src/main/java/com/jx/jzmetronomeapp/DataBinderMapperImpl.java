/*
 * Maps layout ids and tag strings to data-binding objects and names the mappers it depends on. Its
 * own tables hold no layouts, so both getDataBinder overloads return null, and getLayoutId returns
 * 0 for every tag. The one binding property id it knows is 0, named "_all". collectDependencies
 * builds a fresh list of nine mappers on each call.
 */
package com.jx.jzmetronomeapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The lookup is empty and never filled, so get returns SparseIntArray's default of 0 for every
   * layoutId.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive id would select a binding. With the empty lookup, this test fails and null
    // is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. An unknown tag also yields 0, because the map
    // is empty.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for 0 and null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jx.jzmetronomeapp.common.DataBinderMapperImpl());
    result.add(new com.jx.jzmetronomeapp.home.DataBinderMapperImpl());
    result.add(new com.jx.jzmetronomeapp.login.DataBinderMapperImpl());
    result.add(new com.jx.jzmetronomeapp.module_main.DataBinderMapperImpl());
    result.add(new com.jx.jzmetronomeapp.module_other.DataBinderMapperImpl());
    result.add(new com.jx.jzmetronomeapp.module_pay.DataBinderMapperImpl());
    result.add(new com.jx.jzmetronomeapp.module_train.DataBinderMapperImpl());
    result.add(new com.jx.metronome.DataBinderMapperImpl());
    return result;
  }

  /**
   * The holder classes fill their tables on first access to sKeys, under Java class-initialisation
   * rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

}
