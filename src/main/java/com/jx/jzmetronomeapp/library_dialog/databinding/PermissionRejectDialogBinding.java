/*
 * Holds the three TextViews of permission_reject_dialog as final public fields set by
 * PermissionRejectDialogBindingImpl.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the permission_reject_dialog layout. Each field is the view with the matching id.
 */
public abstract class PermissionRejectDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnAllow;

  /**
   * Parameters follow slots 1 to 3 of the Impl's array: text_title, btn_reject, btn_allow.
   */
  protected PermissionRejectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle,
      TextView btnReject,
      TextView btnAllow) {
    // The Impl gives 0 for _localFieldCount, as the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.btnReject = btnReject;
    this.btnAllow = btnAllow;
  }
}
