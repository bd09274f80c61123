/*
 * Holds four text views of a dialog layout as public final fields, with the same names as in
 * TwoButtonViewBinding. TwoButtonViewMaxLinesBindingImpl finds them and stores them once through
 * the protected constructor.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the two_button_view_max_lines layout. Each field is the view with the matching id.
 */
public abstract class TwoButtonViewMaxLinesBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogTitleContent;

  /**
   * The view with id dialog_title_content_2, taken from slot 2 of the subclass's view array.
   */
  @NonNull
  public final TextView dialogTitleContent2;

  @NonNull
  public final TextView dialogLeftBtnTwoStyle;

  @NonNull
  public final TextView dialogRightBtnTwoStyle;

  protected TwoButtonViewMaxLinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogTitleContent,
      TextView dialogTitleContent2,
      TextView dialogLeftBtnTwoStyle,
      TextView dialogRightBtnTwoStyle) {
    // The subclass passes 0 local fields, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTitleContent = dialogTitleContent;
    this.dialogTitleContent2 = dialogTitleContent2;
    this.dialogLeftBtnTwoStyle = dialogLeftBtnTwoStyle;
    this.dialogRightBtnTwoStyle = dialogRightBtnTwoStyle;
  }
}
