/*
 * Exposes six views of a dialog layout, an EditText and five text views, as public final fields.
 * TwoButtonEditViewBindingImpl finds them and hands them to the protected constructor, which
 * stores each one once.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the two_button_edit_view layout. Each field is the view with the matching id.
 */
public abstract class TwoButtonEditViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogTitleContent;

  /**
   * This is the only EditText here, and the subclass casts slot 2 of its view array to this type.
   */
  @NonNull
  public final EditText editFileName;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView dialogLeftBtnTwoStyle;

  @NonNull
  public final TextView dialogRightBtnTwoStyle;

  /**
   * The argument order must match the subclass call, which passes the views in slot order 1 to 6.
   */
  protected TwoButtonEditViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogTitleContent,
      EditText editFileName,
      TextView clearBtn,
      TextView errorText,
      TextView dialogLeftBtnTwoStyle,
      TextView dialogRightBtnTwoStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTitleContent = dialogTitleContent;
    this.editFileName = editFileName;
    this.clearBtn = clearBtn;
    this.errorText = errorText;
    this.dialogLeftBtnTwoStyle = dialogLeftBtnTwoStyle;
    this.dialogRightBtnTwoStyle = dialogRightBtnTwoStyle;
  }
}
