/*
 * Gives typed access to the fragment_major layout: a beat list, a start/stop image button, a
 * tap-tempo panel and a rotary knob under a ConstraintLayout root. inflate builds the view tree
 * and defers to bind. bind resolves all four IDs before constructing, so a successful instance has
 * every field non-null.
 */
package com.jx.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.metronome.R;
import com.jx.metronome.view.NoScrollRecyclerView;
import com.jx.metronome.view.RotaryKnobView;
import com.jx.metronome.view.TapTempoPanel;

public final class FragmentMajorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as NoScrollRecyclerView, so the assignment in bind fails with ClassCastException if
   * the layout element is a different class.
   */
  @NonNull
  public final NoScrollRecyclerView beatsRecyclerView;

  @NonNull
  public final ImageView controlTickBtn;

  @NonNull
  public final TapTempoPanel groupViewBpm;

  @NonNull
  public final RotaryKnobView knob;

  private FragmentMajorBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoScrollRecyclerView beatsRecyclerView, @NonNull ImageView controlTickBtn,
      @NonNull TapTempoPanel groupViewBpm, @NonNull RotaryKnobView knob) {
    this.rootView = rootView;
    this.beatsRecyclerView = beatsRecyclerView;
    this.controlTickBtn = controlTickBtn;
    this.groupViewBpm = groupViewBpm;
    this.knob = knob;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMajorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMajorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_major, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMajorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first miss leaves its ID in id. For example, if knob is
    // missing, three lookups succeed and the exception names knob.
    missingId: {
      id = R.id.beats_recycler_view;
      NoScrollRecyclerView beatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (beatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.control_tick_btn;
      ImageView controlTickBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlTickBtn == null) {
        break missingId;
      }

      id = R.id.group_view_bpm;
      TapTempoPanel groupViewBpm = ViewBindings.findChildViewById(rootView, id);
      if (groupViewBpm == null) {
        break missingId;
      }

      id = R.id.knob;
      RotaryKnobView knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here.
      return new FragmentMajorBinding((ConstraintLayout) rootView, beatsRecyclerView,
          controlTickBtn, groupViewBpm, knob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
