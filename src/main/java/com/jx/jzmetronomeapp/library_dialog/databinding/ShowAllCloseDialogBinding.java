/*
 * Holds three text views of a dialog layout as public final fields. ShowAllCloseDialogBindingImpl
 * looks them up and passes them in through the protected constructor, and they are fixed from then
 * on.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the show_all_close_dialog layout. Each field is the view with the matching id.
 */
public abstract class ShowAllCloseDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView deleteCancel;

  @NonNull
  public final TextView btnFileCenntain;

  protected ShowAllCloseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle,
      TextView deleteCancel,
      TextView btnFileCenntain) {
    // The subclass passes a local field count of 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.deleteCancel = deleteCancel;
    this.btnFileCenntain = btnFileCenntain;
  }
}
