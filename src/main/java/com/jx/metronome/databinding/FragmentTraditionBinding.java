/*
 * Inflates or binds the fragment_tradition layout and holds typed references to its root
 * ConstraintLayout and four child views: a tick control image, a TapTempoPanel, a background image
 * and a MachineMetroView. Both inflate overloads end in bind, which looks each child up by id
 * beneath the root. It builds an instance only once all four are found, and otherwise throws a
 * NullPointerException naming the first absent id. Every field is final and set once, so callers
 * reach the views through the public fields and the layout root through getRoot.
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
import com.jx.metronome.view.MachineMetroView;
import com.jx.metronome.view.TapTempoPanel;

public final class FragmentTraditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView controlTickBtn;

  @NonNull
  public final TapTempoPanel groupViewBpm;

  @NonNull
  public final ImageView ivMachineBg;

  @NonNull
  public final MachineMetroView machinePenView;

  /**
   * Private, so a binding can only be obtained through bind, which checks every argument for null
   * before calling this.
   */
  private FragmentTraditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView controlTickBtn, @NonNull TapTempoPanel groupViewBpm,
      @NonNull ImageView ivMachineBg, @NonNull MachineMetroView machinePenView) {
    this.rootView = rootView;
    this.controlTickBtn = controlTickBtn;
    this.groupViewBpm = groupViewBpm;
    this.ivMachineBg = ivMachineBg;
    this.machinePenView = machinePenView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching happens in the next step
    // instead, which means attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tradition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraditionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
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

      id = R.id.iv_machine_bg;
      ImageView ivMachineBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMachineBg == null) {
        break missingId;
      }

      id = R.id.machine_pen_view;
      MachineMetroView machinePenView = ViewBindings.findChildViewById(rootView, id);
      if (machinePenView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast needs the layout's root to be a
      // ConstraintLayout, and any other root type fails here with ClassCastException.
      return new FragmentTraditionBinding((ConstraintLayout) rootView, controlTickBtn, groupViewBpm,
          ivMachineBg, machinePenView);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, if
    // both group_view_bpm and machine_pen_view are absent, the break comes at group_view_bpm and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
