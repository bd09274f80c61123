/*
 * Binds the beat_item layout: a ConstraintLayout root with one required child, volume. Instances
 * are obtained through inflate or bind.
 */
package com.jx.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.metronome.R;

public final class BeatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View volume;

  private BeatItemBinding(@NonNull ConstraintLayout rootView, @NonNull View volume) {
    this.rootView = rootView;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.beat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeatItemBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block. A missing volume view throws
    // NullPointerException naming its resource, and the root must be a ConstraintLayout for the
    // cast below.
    View volume = ViewBindings.findChildViewById(rootView, R.id.volume);
    if (volume == null) {
      int id = R.id.volume;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BeatItemBinding((ConstraintLayout) rootView, volume);
  }
}
