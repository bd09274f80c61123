/*
 * Binds the level-train screen: inflate builds the layout and passes its root to bind, which looks
 * up each required child by id, wraps the included loading layout in its own binding, and returns
 * one object that holds them all. Callers then read the public fields instead of calling
 * findViewById. If a layout change drops or renames one of these ids, bind throws at runtime.
 */
package com.jx.jzmetronomeapp.module_train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.databinding.LoadingViewBinding;
import com.jx.jzmetronomeapp.module_train.R;

/**
 * View binding for the activity_level_train layout: the level list screen of one training module.
 */
public final class ActivityLevelTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView icBack;

  @NonNull
  public final RecyclerView levelRecyclerView;

  @NonNull
  public final View llView;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final TextView titleText;

  private ActivityLevelTrainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icBack,
      @NonNull RecyclerView levelRecyclerView, @NonNull View llView,
      @NonNull LoadingViewBinding loadingView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.levelRecyclerView = levelRecyclerView;
    this.llView = llView;
    this.loadingView = loadingView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done on the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_level_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelTrainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A null result breaks out of this labelled
    // block with that id still set, so the exception below names the first missing view; for
    // example, ic_back is reported before level_recycler_view.
    missingId: {
      id = R.id.ic_back;
      TextView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.level_recycler_view;
      RecyclerView levelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (levelRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_view;
      View llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped by LoadingViewBinding.bind, and the
      // loadingView field holds that binding rather than the raw view.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityLevelTrainBinding((ConstraintLayout) rootView, icBack, levelRecyclerView,
          llView, binding_loadingView, titleText);

    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
