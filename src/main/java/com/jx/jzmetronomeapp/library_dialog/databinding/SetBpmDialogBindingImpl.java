/*
 * Builds the set_bpm_dialog binding. mapBindings gathers the root and the four id-mapped views
 * into a five-slot array. The private constructor casts slot 1 to EditText and slots 2 to 4 to
 * TextView for the parent, then takes slot 0 as the root LinearLayout and calls invalidateAll.
 * executeBindings has no expressions to run and only clears mDirtyFlags.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jx.jzmetronomeapp.library_dialog.R;

/**
 * Binds the views of set_bpm_dialog. Its root carries the tag "layout/set_bpm_dialog_0";
 * mapBindings finds the other views by the ids in sViewsWithIds. The layout has no variables.
 */
public class SetBpmDialogBindingImpl extends SetBpmDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // edit_bpm in slot 1 becomes editBpm, and btn_certain in slot 4 becomes btnCertain.
    sViewsWithIds.put(R.id.edit_bpm, 1);
    sViewsWithIds.put(R.id.tv_go_tempo, 2);
    sViewsWithIds.put(R.id.btn_cancel, 3);
    sViewsWithIds.put(R.id.btn_certain, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SetBpmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the root slot plus the four ids, which equals the highest index, 4, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SetBpmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The lock ties this write to the reads in hasPendingBindings and executeBindings.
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
    // No variable is accepted, and false is returned for every id.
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
