/*
 * Holds the three TextViews of delete_account_dialog as final public fields.
 * DeleteAccountDialogBindingImpl sets each one once with a view it found by id.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the delete_account_dialog layout. Each field is the view with the matching id.
 */
public abstract class DeleteAccountDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogTitleContent;

  @NonNull
  public final TextView dialogLeftBtnTwoStyle;

  @NonNull
  public final TextView dialogRightBtnTwoStyle;

  /**
   * Order must follow bindings[1] to bindings[3] in the Impl. Swapping these same-typed parameters
   * would compile but bind the wrong views.
   */
  protected DeleteAccountDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogTitleContent,
      TextView dialogLeftBtnTwoStyle,
      TextView dialogRightBtnTwoStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTitleContent = dialogTitleContent;
    this.dialogLeftBtnTwoStyle = dialogLeftBtnTwoStyle;
    this.dialogRightBtnTwoStyle = dialogRightBtnTwoStyle;
  }
}
