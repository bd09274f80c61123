package com.jx.jzmetronomeapp.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the good_dialog_view layout. Each field is the view with the matching id.
 */
public abstract class GoodDialogViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPleaseCancel;

  @NonNull
  public final TextView btnPleaseOk;

  protected GoodDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPleaseCancel,
      TextView btnPleaseOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPleaseCancel = btnPleaseCancel;
    this.btnPleaseOk = btnPleaseOk;
  }
}
