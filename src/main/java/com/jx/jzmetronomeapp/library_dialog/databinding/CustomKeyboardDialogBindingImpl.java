/*
 * Builds the custom_keyboard_dialog binding. mapBindings gathers the root and fifteen id-mapped
 * views into a sixteen-slot array. The private constructor casts slots 1 to 15 to TextView in the
 * parent's parameter order, then takes slot 0 as the root LinearLayout. The binding reports one
 * pending bind until executeBindings clears mDirtyFlags, and no view is ever written.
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
 * Binds the views of custom_keyboard_dialog. Its root carries the tag "layout/custom_keyboard_dialog_0";
 * mapBindings finds the other views by the ids in sViewsWithIds. The layout has no variables.
 */
public class CustomKeyboardDialogBindingImpl extends CustomKeyboardDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.input_edit_text, 2);
    // button_1 to button_9 take slots 3 to 11, so button_N sits in slot N + 2. button_0 is not at
    // slot 2 but at slot 13, after clear_button.
    sViewsWithIds.put(R.id.button_1, 3);
    sViewsWithIds.put(R.id.button_2, 4);
    sViewsWithIds.put(R.id.button_3, 5);
    sViewsWithIds.put(R.id.button_4, 6);
    sViewsWithIds.put(R.id.button_5, 7);
    sViewsWithIds.put(R.id.button_6, 8);
    sViewsWithIds.put(R.id.button_7, 9);
    sViewsWithIds.put(R.id.button_8, 10);
    sViewsWithIds.put(R.id.button_9, 11);
    sViewsWithIds.put(R.id.clear_button, 12);
    sViewsWithIds.put(R.id.button_0, 13);
    sViewsWithIds.put(R.id.cancel_btn, 14);
    sViewsWithIds.put(R.id.save_button, 15);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CustomKeyboardDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the array length: slot 0 for the root plus the highest id slot, 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private CustomKeyboardDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional. For example, bindings[13], the button_0 view, reaches the parent
    // as its thirteenth view argument, button0. Adding an id means growing the 16 above and
    // inserting its cast at the matching position.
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
        , (TextView) bindings[15]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and schedules a rebind.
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
