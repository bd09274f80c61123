/*
 * Generated binding for auto_speed_dialog. The constructor maps the layout's views into an 18-slot
 * array, hands slots 1 to 17 to the parent's TextView fields and keeps slot 0 as the LinearLayout
 * root. The layout declares no variables, so binding work is limited to the dirty flag:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jx.jzmetronomeapp.library_dialog.R;

/**
 * Binds the views of auto_speed_dialog. Its root carries the tag "layout/auto_speed_dialog_0";
 * mapBindings finds the other views by the ids in sViewsWithIds. The layout has no variables.
 */
public class AutoSpeedDialogBindingImpl extends AutoSpeedDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to its array slot, in the same order as the parent constructor's parameters.
    // Reordering here needs the same change to the casts below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_sub_second, 1);
    sViewsWithIds.put(R.id.tv_second, 2);
    sViewsWithIds.put(R.id.iv_add_second, 3);
    sViewsWithIds.put(R.id.iv_sub_bpm, 4);
    sViewsWithIds.put(R.id.tv_per_bpm, 5);
    sViewsWithIds.put(R.id.iv_add_bpm, 6);
    sViewsWithIds.put(R.id.iv_sub_start_bpm, 7);
    sViewsWithIds.put(R.id.tv_start_bpm, 8);
    sViewsWithIds.put(R.id.iv_add_start_bpm, 9);
    sViewsWithIds.put(R.id.tap_start_bpm, 10);
    sViewsWithIds.put(R.id.iv_sub_max_bpm, 11);
    sViewsWithIds.put(R.id.tv_max_bpm, 12);
    sViewsWithIds.put(R.id.iv_add_max_bpm, 13);
    sViewsWithIds.put(R.id.tap_max_bpm, 14);
    sViewsWithIds.put(R.id.tv_count_show, 15);
    sViewsWithIds.put(R.id.btn_cancel, 16);
    sViewsWithIds.put(R.id.btn_certain, 17);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set; invalidateAll in the constructor narrows it to the one bit used.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AutoSpeedDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots: the root at 0 plus the 17 ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private AutoSpeedDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction or invalidateAll until executeBindings runs.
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
    // No observable fields are tracked, so no data change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
