package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the top_view_dialog layout. The layout is static, so it holds only the root.
 */
public abstract class TopViewDialogBinding extends ViewDataBinding {
  protected TopViewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
