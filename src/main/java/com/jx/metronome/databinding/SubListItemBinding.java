/*
 * Holds the sub_list_item layout's LinearLayout root and its one required ImageView. Both inflate
 * overloads funnel into bind, which performs the single lookup and either constructs the binding
 * or throws a NullPointerException naming iv_sub_icon.
 */
package com.jx.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.metronome.R;

public final class SubListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSubIcon;

  private SubListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSubIcon) {
    this.rootView = rootView;
    this.ivSubIcon = ivSubIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; attaching is a separate step below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sub_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubListItemBinding bind(@NonNull View rootView) {
    int id = R.id.iv_sub_icon;
    // The search covers the views below rootView and skips rootView itself, so the icon must be a
    // descendant of the root, not the root.
    ImageView ivSubIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivSubIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout.
    return new SubListItemBinding((LinearLayout) rootView, ivSubIcon);
  }
}
