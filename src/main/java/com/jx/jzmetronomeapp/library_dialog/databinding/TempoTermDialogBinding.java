/*
 * Gives callers a RadioGroup and two text views of a dialog layout as public final fields, set
 * once by TempoTermDialogBindingImpl through the protected constructor.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the tempo_term_dialog layout. Each field is the view with the matching id.
 */
public abstract class TempoTermDialogBinding extends ViewDataBinding {
  /**
   * This field is typed as RadioGroup, so the layout view with this id must be one, and the
   * subclass casts to it.
   */
  @NonNull
  public final RadioGroup all;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCertain;

  protected TempoTermDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup all,
      TextView btnCancel,
      TextView btnCertain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.btnCancel = btnCancel;
    this.btnCertain = btnCertain;
  }
}
