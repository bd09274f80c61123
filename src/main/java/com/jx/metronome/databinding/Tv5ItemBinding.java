/*
 * Binds the tv_5_item layout, a LinearLayout root with one required TextView. inflate creates the
 * tree, and bind finds the text view by tv_text, returning the binding or throwing a
 * NullPointerException with that id's resource name.
 */
package com.jx.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.metronome.R;

public final class Tv5ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private Tv5ItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Tv5ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Tv5ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params only; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tv_5_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Tv5ItemBinding bind(@NonNull View rootView) {
    int id = R.id.tv_text;
    // The lookup result is cast to TextView on assignment, so a view with this id that is not a
    // TextView throws ClassCastException instead of producing null.
    TextView tvText = ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout.
    return new Tv5ItemBinding((LinearLayout) rootView, tvText);
  }
}
