/*
 * Holds the three views of count_down_customize_dialog, one EditText and two TextViews, as final
 * public fields. CountDownCustomizeDialogBindingImpl finds them in the inflated tree and passes
 * them to the constructor.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the count_down_customize_dialog layout. Each field is the view with the matching id.
 */
public abstract class CountDownCustomizeDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText editCustomTime;

  @NonNull
  public final TextView dialogLeftBtnTwoStyle;

  @NonNull
  public final TextView dialogRightBtnTwoStyle;

  /**
   * Parameter order must match bindings[1] to bindings[3] in the Impl's super call.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected CountDownCustomizeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editCustomTime,
      TextView dialogLeftBtnTwoStyle,
      TextView dialogRightBtnTwoStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCustomTime = editCustomTime;
    this.dialogLeftBtnTwoStyle = dialogLeftBtnTwoStyle;
    this.dialogRightBtnTwoStyle = dialogRightBtnTwoStyle;
  }
}
