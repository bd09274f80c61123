/*
 * Holds the three TextViews of first_common_dialog as final public fields, assigned once when
 * FirstCommonDialogBindingImpl constructs the binding.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the first_common_dialog layout. Each field is the view with the matching id.
 */
public abstract class FirstCommonDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView btnStartCancel;

  @NonNull
  public final TextView btnStartCertain;

  /**
   * Takes views in the Impl's slot order: content_1 first, then btn_start_cancel and
   * btn_start_certain.
   */
  protected FirstCommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content1,
      TextView btnStartCancel,
      TextView btnStartCertain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content1 = content1;
    this.btnStartCancel = btnStartCancel;
    this.btnStartCertain = btnStartCertain;
  }
}
