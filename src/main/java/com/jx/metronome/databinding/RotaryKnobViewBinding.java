/*
 * Wraps the rotary_knob_view layout, whose LinearLayout root holds a single required ImageView for
 * the knob. Both inflate overloads pass the new tree to bind, which performs one lookup and either
 * returns the binding or throws a NullPointerException carrying the resource name of the missing
 * id.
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

public final class RotaryKnobViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView knobImageView;

  private RotaryKnobViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView knobImageView) {
    this.rootView = rootView;
    this.knobImageView = knobImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotaryKnobViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotaryKnobViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.rotary_knob_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotaryKnobViewBinding bind(@NonNull View rootView) {
    // With only one view to find, a direct null check stands in for the labeled block that the
    // bindings with several lookups use to share one error path.
    int id = R.id.knobImageView;
    ImageView knobImageView = ViewBindings.findChildViewById(rootView, id);
    if (knobImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout for this cast to succeed.
    return new RotaryKnobViewBinding((LinearLayout) rootView, knobImageView);
  }
}
