/*
 * Binds the no_file_view layout to typed fields for its icon and message views. The inflate
 * overloads build the view tree and hand its root to bind, which looks up both children by ID and
 * wraps them with the root ConstraintLayout. Callers place getRoot() in their hierarchy and set
 * content through the public fields.
 */
package com.jx.jzmetronomeapp.home.databinding;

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

import com.jx.jzmetronomeapp.home.R;

public final class NoFileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoFile;

  @NonNull
  public final TextView tvNoFile;

  private NoFileViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNoFile,
      @NonNull TextView tvNoFile) {
    this.rootView = rootView;
    this.ivNoFile = ivNoFile;
    this.tvNoFile = tvNoFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout's own root and not the
    // parent; the parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.no_file_view, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true; the one-argument inflate passes
      // null and false, so it never reaches this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoFileViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first child not found, which becomes the resource name in the exception message.
    missingId: {
      id = R.id.iv_no_file;
      ImageView ivNoFile = ViewBindings.findChildViewById(rootView, id);
      if (ivNoFile == null) {
        break missingId;
      }

      id = R.id.tv_no_file;
      TextView tvNoFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFile == null) {
        break missingId;
      }

      // The root of no_file_view must be a ConstraintLayout; any other root type fails here with
      // ClassCastException rather than the missing-view exception.
      return new NoFileViewBinding((ConstraintLayout) rootView, ivNoFile, tvNoFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
