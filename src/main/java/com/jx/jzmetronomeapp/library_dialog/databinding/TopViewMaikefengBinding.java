package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the top_view_maikefeng layout. The layout is static, so it holds only the root.
 */
public abstract class TopViewMaikefengBinding extends ViewDataBinding {
  protected TopViewMaikefengBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
