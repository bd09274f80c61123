/*
 * Concrete data binding for good_dialog_view, built by the data binding runtime from a root view.
 * The constructor asks mapBindings to collect three views, the root plus the two buttons listed in
 * sViewsWithIds. It stores them, resets the root's tag and marks the binding dirty so a rebind is
 * scheduled. The layout declares no variables or observables, so setVariable and onFieldChange
 * always return false and executeBindings only clears the dirty flags.
 */
package com.jx.jzmetronomeapp.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jx.jzmetronomeapp.common.R;

/**
 * Binds the views of good_dialog_view. Its root carries the tag "layout/good_dialog_view_0";
 * mapBindings finds the other views by the ids in sViewsWithIds. The layout has no variables.
 */
public class GoodDialogViewBindingImpl extends GoodDialogViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The values are slots in the array from mapBindings: slot 0 is the root, 1 the cancel button
    // and 2 the ok button. They must match the casts in the private constructor.
    sViewsWithIds.put(R.id.btn_please_cancel, 1);
    sViewsWithIds.put(R.id.btn_please_ok, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public GoodDialogViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the size of the bindings array, one slot per bound view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private GoodDialogViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the layout tag after mapping, then calling setRootTag, ties this binding to the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One dirty bit is enough because there is nothing else to rebind; hasPendingBindings
      // reports true until executeBindings zeroes it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
