/*
 * Binds the fragment_common_beats layout, a ConstraintLayout root holding a RecyclerView and two
 * included layouts, each wrapped in its own binding. inflate builds the tree and passes it to
 * bind. bind finds load_view and no_file_view as plain views and converts them through
 * LoadingViewBinding.bind and NoFileViewBinding.bind. It then finds the RecyclerView and
 * constructs the instance.
 */
package com.jx.jzmetronomeapp.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.databinding.LoadingViewBinding;
import com.jx.jzmetronomeapp.home.R;

public final class FragmentCommonBeatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the included layout is used through that binding
   * object.
   */
  @NonNull
  public final LoadingViewBinding loadView;

  @NonNull
  public final NoFileViewBinding noFileView;

  @NonNull
  public final RecyclerView showRecyclerView;

  private FragmentCommonBeatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingViewBinding loadView, @NonNull NoFileViewBinding noFileView,
      @NonNull RecyclerView showRecyclerView) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.noFileView = noFileView;
    this.showRecyclerView = showRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonBeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonBeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common_beats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonBeatsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.load_view;
      // The include is looked up as a plain View, because its concrete type belongs to the
      // included layout. The nested bind call below wraps it.
      View loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }
      // Nested binding happens before the next lookup, so any exception from this bind call
      // surfaces before show_recycler_view is checked.
      LoadingViewBinding binding_loadView = LoadingViewBinding.bind(loadView);

      id = R.id.no_file_view;
      View noFileView = ViewBindings.findChildViewById(rootView, id);
      if (noFileView == null) {
        break missingId;
      }
      NoFileViewBinding binding_noFileView = NoFileViewBinding.bind(noFileView);

      id = R.id.show_recycler_view;
      RecyclerView showRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (showRecyclerView == null) {
        break missingId;
      }

      return new FragmentCommonBeatsBinding((ConstraintLayout) rootView, binding_loadView,
          binding_noFileView, showRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
