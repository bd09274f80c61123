package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the impove_user_dialog layout. Each field is the view with the matching id.
 */
public abstract class ImpoveUserDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView clickCancel;

  @NonNull
  public final TextView clickCertain;

  protected ImpoveUserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clickCancel,
      TextView clickCertain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickCancel = clickCancel;
    this.clickCertain = clickCertain;
  }
}
