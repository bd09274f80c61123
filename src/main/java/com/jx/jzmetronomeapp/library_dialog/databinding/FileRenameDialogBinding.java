/*
 * Holds the EditText and three TextViews of file_rename_dialog as final public fields, filled once
 * by FileRenameDialogBindingImpl.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the file_rename_dialog layout. Each field is the view with the matching id.
 */
public abstract class FileRenameDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText editFileName;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCertain;

  /**
   * The Impl passes bindings[1] to bindings[4] in this order and 0 as _localFieldCount.
   * editFileName is the only parameter of type EditText.
   */
  protected FileRenameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editFileName,
      TextView errorText,
      TextView btnCancel,
      TextView btnCertain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editFileName = editFileName;
    this.errorText = errorText;
    this.btnCancel = btnCancel;
    this.btnCertain = btnCertain;
  }
}
