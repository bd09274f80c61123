/*
 * Wraps the doing_list_view layout in a typed holder of its root ConstraintLayout and eleven child
 * views, so callers read fields instead of looking views up by ID. Callers either use inflate,
 * which builds the layout, optionally adds it to a parent, and passes the root to bind, or call
 * bind directly on a view tree they already hold. bind looks up each child in a fixed order and
 * stops at the first absent one, throwing with that view's resource name. On success it casts the
 * root and hands every child to the private constructor, so a binding only exists when all views
 * were found.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.library_threadqueuee.R;

public final class DoingListViewBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView doingItemDelete;

  @NonNull
  public final ImageView doingItemIv;

  @NonNull
  public final TextView doingItemName;

  @NonNull
  public final TextView doingItemProgress;

  @NonNull
  public final TextView doingItemType;

  @NonNull
  public final ImageView doingItemVip;

  @NonNull
  public final ProgressBar doingLoadingProgress;

  @NonNull
  public final ProgressBar doingProgress;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final View slidingBlock;

  @NonNull
  public final View view1;

  private DoingListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView doingItemDelete, @NonNull ImageView doingItemIv,
      @NonNull TextView doingItemName, @NonNull TextView doingItemProgress,
      @NonNull TextView doingItemType, @NonNull ImageView doingItemVip,
      @NonNull ProgressBar doingLoadingProgress, @NonNull ProgressBar doingProgress,
      @NonNull LinearLayout progressLayout, @NonNull View slidingBlock, @NonNull View view1) {
    this.rootView = rootView;
    this.doingItemDelete = doingItemDelete;
    this.doingItemIv = doingItemIv;
    this.doingItemName = doingItemName;
    this.doingItemProgress = doingItemProgress;
    this.doingItemType = doingItemType;
    this.doingItemVip = doingItemVip;
    this.doingLoadingProgress = doingLoadingProgress;
    this.doingProgress = doingProgress;
    this.progressLayout = progressLayout;
    this.slidingBlock = slidingBlock;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static DoingListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoingListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, because attaching inside
    // inflate would return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.doing_list_view, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoingListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing child breaks out of this block, skipping the constructor call and falling
    // through to the throw below.
    missingId: {
      id = R.id.doing_item_delete;
      ImageView doingItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (doingItemDelete == null) {
        break missingId;
      }

      id = R.id.doing_item_iv;
      ImageView doingItemIv = ViewBindings.findChildViewById(rootView, id);
      if (doingItemIv == null) {
        break missingId;
      }

      id = R.id.doing_item_name;
      TextView doingItemName = ViewBindings.findChildViewById(rootView, id);
      if (doingItemName == null) {
        break missingId;
      }

      id = R.id.doing_item_progress;
      TextView doingItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (doingItemProgress == null) {
        break missingId;
      }

      id = R.id.doing_item_type;
      TextView doingItemType = ViewBindings.findChildViewById(rootView, id);
      if (doingItemType == null) {
        break missingId;
      }

      id = R.id.doing_item_vip;
      ImageView doingItemVip = ViewBindings.findChildViewById(rootView, id);
      if (doingItemVip == null) {
        break missingId;
      }

      id = R.id.doing_loading_progress;
      ProgressBar doingLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (doingLoadingProgress == null) {
        break missingId;
      }

      id = R.id.doing_progress;
      ProgressBar doingProgress = ViewBindings.findChildViewById(rootView, id);
      if (doingProgress == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.slidingBlock;
      View slidingBlock = ViewBindings.findChildViewById(rootView, id);
      if (slidingBlock == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type would throw
      // ClassCastException here.
      return new DoingListViewBinding((ConstraintLayout) rootView, doingItemDelete, doingItemIv,
          doingItemName, doingItemProgress, doingItemType, doingItemVip, doingLoadingProgress,
          doingProgress, progressLayout, slidingBlock, view1);
    }
    // Turns the numeric ID into its resource name; for example, if doing_item_iv is absent, the
    // first lookup succeeds, the second returns null, id still holds R.id.doing_item_iv, and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
