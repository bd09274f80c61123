/*
 * Holds typed references to the views of the delete-account layout. inflate builds the tree from
 * R.layout.activity_delete_account and passes its root to bind. bind finds seven required children
 * in a fixed order. Three of them, the loading, no-network and title children, are wrapped in
 * their own bindings, and the rest are kept as plain views. An instance is built only when every
 * child is found; otherwise bind throws a NullPointerException naming the first id that was
 * absent.
 */
package com.jx.jzmetronomeapp.module_other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.databinding.ActivityCommonTitleBinding;
import com.jx.jzmetronomeapp.common.databinding.CommonNoNetworkBinding;
import com.jx.jzmetronomeapp.common.databinding.LoadingViewBinding;
import com.jx.jzmetronomeapp.module_other.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  /**
   * Layout root. bind casts the inflated root to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included child under R.id.delete_loading, so callers reach its views through
   * this field instead of the raw view.
   */
  @NonNull
  public final LoadingViewBinding deleteLoading;

  @NonNull
  public final CommonNoNetworkBinding deleteNoNet;

  @NonNull
  public final ActivityCommonTitleBinding deleteTitle;

  @NonNull
  public final LinearLayout deleteWebLl;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDeleteBtn;

  @NonNull
  public final TextView tvWarnHint;

  /**
   * Only bind calls this, after each lookup has succeeded, so no argument is null.
   */
  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingViewBinding deleteLoading, @NonNull CommonNoNetworkBinding deleteNoNet,
      @NonNull ActivityCommonTitleBinding deleteTitle, @NonNull LinearLayout deleteWebLl,
      @NonNull TextView tvCount, @NonNull TextView tvDeleteBtn, @NonNull TextView tvWarnHint) {
    this.rootView = rootView;
    this.deleteLoading = deleteLoading;
    this.deleteNoNet = deleteNoNet;
    this.deleteTitle = deleteTitle;
    this.deleteWebLl = deleteWebLl;
    this.tvCount = tvCount;
    this.tvDeleteBtn = tvDeleteBtn;
    this.tvWarnHint = tvWarnHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root. A supplied parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.delete_loading;
      View deleteLoading = ViewBindings.findChildViewById(rootView, id);
      // On a miss, break leaves id set to R.id.delete_loading, so the error names this child.
      if (deleteLoading == null) {
        break missingId;
      }
      // Each included child is wrapped right after its own lookup, so a later missing id still
      // aborts with the earlier bindings discarded.
      LoadingViewBinding binding_deleteLoading = LoadingViewBinding.bind(deleteLoading);

      id = R.id.delete_no_net;
      View deleteNoNet = ViewBindings.findChildViewById(rootView, id);
      if (deleteNoNet == null) {
        break missingId;
      }
      CommonNoNetworkBinding binding_deleteNoNet = CommonNoNetworkBinding.bind(deleteNoNet);

      id = R.id.delete_title;
      View deleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteTitle == null) {
        break missingId;
      }
      ActivityCommonTitleBinding binding_deleteTitle = ActivityCommonTitleBinding.bind(deleteTitle);

      id = R.id.delete_web_ll;
      LinearLayout deleteWebLl = ViewBindings.findChildViewById(rootView, id);
      if (deleteWebLl == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_delete_btn;
      TextView tvDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteBtn == null) {
        break missingId;
      }

      id = R.id.tv_warn_hint;
      TextView tvWarnHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnHint == null) {
        break missingId;
      }

      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, binding_deleteLoading,
          binding_deleteNoNet, binding_deleteTitle, deleteWebLl, tvCount, tvDeleteBtn, tvWarnHint);
    }
    // Converts the first missing id into its resource name for the exception message. An id
    // unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
