/*
 * Inflates or wraps the loading_view layout and exposes its progress bar and loading text as
 * fields. inflate inflates without attaching, adds the root to parent on request, and then defers
 * to bind. bind looks up each child in turn and, at the first one that is absent, throws a
 * NullPointerException naming that resource.
 */
package com.jx.jzmetronomeapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.R;

/**
 * Binding for the loading_view layout (also bound by login's LoadingViewBinding); its root must
 * be a ConstraintLayout.
 */
public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar fgGainPb;

  @NonNull
  public final TextView fgGainTvLoading;

  private LoadingViewBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar fgGainPb, @NonNull TextView fgGainTvLoading) {
    this.rootView = rootView;
    this.fgGainPb = fgGainPb;
    this.fgGainTvLoading = fgGainTvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps its layout params while still returning the layout
    // root itself, which bind needs.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error path after the block reports whichever view
    // was missing first; fg_gain_pb is checked before fg_gain_tv_loading.
    missingId: {
      id = R.id.fg_gain_pb;
      ProgressBar fgGainPb = ViewBindings.findChildViewById(rootView, id);
      if (fgGainPb == null) {
        break missingId;
      }

      id = R.id.fg_gain_tv_loading;
      TextView fgGainTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (fgGainTvLoading == null) {
        break missingId;
      }

      // Both children were found at this point; the cast requires the root to be a
      // ConstraintLayout.
      return new LoadingViewBinding((ConstraintLayout) rootView, fgGainPb, fgGainTvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
