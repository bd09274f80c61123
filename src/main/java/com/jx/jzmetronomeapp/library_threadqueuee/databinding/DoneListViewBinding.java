/*
 * Wraps the done_list_view layout in a typed holder of its root ConstraintLayout and eight child
 * views. inflate builds the layout, optionally attaches it to a parent, and delegates to bind;
 * bind can also be called on an existing view tree. bind searches for the children one at a time
 * in declaration order, and the first one not found ends the search with a NullPointerException
 * naming that ID. Only when all eight are present does it build an instance holding final
 * references to them.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.library_threadqueuee.R;

public final class DoneListViewBinding implements ViewBinding {
  /**
   * Root view passed to bind, cast to ConstraintLayout and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doneItemDuration;

  @NonNull
  public final ImageView doneItemIv;

  @NonNull
  public final ImageView doneItemMore;

  @NonNull
  public final TextView doneItemName;

  @NonNull
  public final ImageView doneItemPlay;

  @NonNull
  public final TextView doneItemSize;

  @NonNull
  public final TextView doneItemTime;

  @NonNull
  public final ImageView doneItemVip;

  private DoneListViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView doneItemDuration,
      @NonNull ImageView doneItemIv, @NonNull ImageView doneItemMore,
      @NonNull TextView doneItemName, @NonNull ImageView doneItemPlay,
      @NonNull TextView doneItemSize, @NonNull TextView doneItemTime,
      @NonNull ImageView doneItemVip) {
    this.rootView = rootView;
    this.doneItemDuration = doneItemDuration;
    this.doneItemIv = doneItemIv;
    this.doneItemMore = doneItemMore;
    this.doneItemName = doneItemName;
    this.doneItemPlay = doneItemPlay;
    this.doneItemSize = doneItemSize;
    this.doneItemTime = doneItemTime;
    this.doneItemVip = doneItemVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoneListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoneListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind receives the layout root; attaching through inflate
    // would hand back the parent instead.
    View root = inflater.inflate(R.layout.done_list_view, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoneListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out here, so reaching the return means all eight children were
    // found.
    missingId: {
      id = R.id.done_item_duration;
      TextView doneItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (doneItemDuration == null) {
        break missingId;
      }

      id = R.id.done_item_iv;
      ImageView doneItemIv = ViewBindings.findChildViewById(rootView, id);
      if (doneItemIv == null) {
        break missingId;
      }

      id = R.id.done_item_more;
      ImageView doneItemMore = ViewBindings.findChildViewById(rootView, id);
      if (doneItemMore == null) {
        break missingId;
      }

      id = R.id.done_item_name;
      TextView doneItemName = ViewBindings.findChildViewById(rootView, id);
      if (doneItemName == null) {
        break missingId;
      }

      id = R.id.done_item_play;
      ImageView doneItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (doneItemPlay == null) {
        break missingId;
      }

      id = R.id.done_item_size;
      TextView doneItemSize = ViewBindings.findChildViewById(rootView, id);
      if (doneItemSize == null) {
        break missingId;
      }

      id = R.id.done_item_time;
      TextView doneItemTime = ViewBindings.findChildViewById(rootView, id);
      if (doneItemTime == null) {
        break missingId;
      }

      id = R.id.done_item_vip;
      ImageView doneItemVip = ViewBindings.findChildViewById(rootView, id);
      if (doneItemVip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown.
      return new DoneListViewBinding((ConstraintLayout) rootView, doneItemDuration, doneItemIv,
          doneItemMore, doneItemName, doneItemPlay, doneItemSize, doneItemTime, doneItemVip);
    }
    // For example, if only done_item_time is missing, the first six lookups succeed, id holds
    // R.id.done_item_time, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
