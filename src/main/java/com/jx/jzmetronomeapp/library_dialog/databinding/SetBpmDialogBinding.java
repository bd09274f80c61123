/*
 * Holds the EditText and three TextViews of set_bpm_dialog as final public fields.
 * SetBpmDialogBindingImpl sets each one once from the views it finds by id.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the set_bpm_dialog layout. Each field is the view with the matching id.
 */
public abstract class SetBpmDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText editBpm;

  @NonNull
  public final TextView tvGoTempo;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCertain;

  /**
   * Views arrive in the Impl's slot order 1 to 4, EditText first. _localFieldCount is passed on
   * unchanged.
   */
  protected SetBpmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editBpm,
      TextView tvGoTempo,
      TextView btnCancel,
      TextView btnCertain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editBpm = editBpm;
    this.tvGoTempo = tvGoTempo;
    this.btnCancel = btnCancel;
    this.btnCertain = btnCertain;
  }
}
