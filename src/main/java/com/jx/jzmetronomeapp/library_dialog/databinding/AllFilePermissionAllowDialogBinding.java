package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the all_file_permission_allow_dialog layout. Each field is the view with the matching id.
 */
public abstract class AllFilePermissionAllowDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnAllow;

  protected AllFilePermissionAllowDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnReject,
      TextView btnAllow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReject = btnReject;
    this.btnAllow = btnAllow;
  }
}
