/*
 * Builds the delete_account_dialog binding from an inflated tree. The public constructor asks
 * mapBindings for a four-slot array indexed as in sViewsWithIds. The private one passes slots 1 to
 * 3 to the parent as TextViews, keeps slot 0 as the root LinearLayout, then calls invalidateAll so
 * that one bind is pending.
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
 * Binds the views of delete_account_dialog. Its root carries the tag "layout/delete_account_dialog_0";
 * mapBindings finds the other views by the ids in sViewsWithIds. The layout has no variables.
 */
public class DeleteAccountDialogBindingImpl extends DeleteAccountDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers start at 1 because slot 0 is kept for the tagged root.
    sViewsWithIds.put(R.id.dialog_title_content, 1);
    sViewsWithIds.put(R.id.dialog_left_btn_two_style, 2);
    sViewsWithIds.put(R.id.dialog_right_btn_two_style, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public DeleteAccountDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DeleteAccountDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag, which mapBindings used to find it; setRootTag then links this
    // binding to the root view.
    this.mboundView0.setTag(null);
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
    synchronized(this) {
      // True from construction until executeBindings runs, and true again after each
      // invalidateAll.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any variableId, so a caller checking the result learns that nothing was
    // set.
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
