/*
 * Exposes the fifteen TextViews of custom_keyboard_dialog as final public fields: tvTitle,
 * inputEditText, the numbered buttons button0 to button9, clearButton, cancelBtn and saveButton.
 * CustomKeyboardDialogBindingImpl fills them once through the constructor, in the order its
 * parameters list them.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the custom_keyboard_dialog layout. Each field is the view with the matching id.
 */
public abstract class CustomKeyboardDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView inputEditText;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final TextView button4;

  @NonNull
  public final TextView button5;

  @NonNull
  public final TextView button6;

  @NonNull
  public final TextView button7;

  @NonNull
  public final TextView button8;

  @NonNull
  public final TextView button9;

  @NonNull
  public final TextView clearButton;

  /**
   * button0 comes after clearButton, not before button1, in both the parameter list and the Impl's
   * slots.
   */
  @NonNull
  public final TextView button0;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView saveButton;

  /**
   * All fifteen parameters share the type TextView. Swapping two here without changing the Impl's
   * super call would still compile but would bind the wrong views.
   */
  protected CustomKeyboardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      TextView inputEditText,
      TextView button1,
      TextView button2,
      TextView button3,
      TextView button4,
      TextView button5,
      TextView button6,
      TextView button7,
      TextView button8,
      TextView button9,
      TextView clearButton,
      TextView button0,
      TextView cancelBtn,
      TextView saveButton) {
    // _localFieldCount goes to ViewDataBinding as given; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.inputEditText = inputEditText;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.clearButton = clearButton;
    this.button0 = button0;
    this.cancelBtn = cancelBtn;
    this.saveButton = saveButton;
  }
}
