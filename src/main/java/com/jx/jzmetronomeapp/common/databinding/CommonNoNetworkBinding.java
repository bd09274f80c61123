/*
 * Inflates or wraps the common_no_network layout and exposes its one TextView as a field. Both
 * inflate overloads inflate without attaching, add the root to parent when asked, and then hand
 * off to bind. bind looks up tv_no_net and throws a NullPointerException naming the resource when
 * it is absent.
 */
package com.jx.jzmetronomeapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.R;

/**
 * Binding for the common_no_network layout; its root must be a LinearLayout.
 */
public final class CommonNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoNet;

  private CommonNoNetworkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoNet) {
    this.rootView = rootView;
    this.tvNoNet = tvNoNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the parent's layout params but still returns the
    // layout's own root, which bind needs; attaching with true would return the parent instead.
    View root = inflater.inflate(R.layout.common_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNoNetworkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to one shared error path while id still holds
    // the resource that was not found.
    missingId: {
      id = R.id.tv_no_net;
      TextView tvNoNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNet == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new CommonNoNetworkBinding((LinearLayout) rootView, tvNoNet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
