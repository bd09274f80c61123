/*
 * Holds the RecyclerView and two TextViews of count_down_layout as final public fields.
 * CountDownLayoutBindingImpl sets each one once from the views it finds in the inflated tree.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the count_down_layout layout. Each field is the view with the matching id.
 */
public abstract class CountDownLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView countDownRecycler;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCertain;

  /**
   * The Impl passes bindings[1] to bindings[3] in this order, and 0 for _localFieldCount.
   */
  protected CountDownLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView countDownRecycler,
      TextView btnCancel,
      TextView btnCertain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownRecycler = countDownRecycler;
    this.btnCancel = btnCancel;
    this.btnCertain = btnCertain;
  }
}
