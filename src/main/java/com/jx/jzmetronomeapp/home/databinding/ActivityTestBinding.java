/*
 * Wraps the activity_test layout so callers reach its root ConstraintLayout, its fragment
 * container, three tab radio buttons and the bottom radio group as typed fields. A caller either
 * inflates the layout through inflate, which then calls bind, or hands an existing view to bind
 * directly. bind is the only place an instance is built, because the constructor is private. Every
 * child is looked up once, so the fields stay fixed for the life of the binding.
 */
package com.jx.jzmetronomeapp.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.home.R;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns this same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final RadioButton rbTabFile;

  @NonNull
  public final RadioButton rbTabMain;

  @NonNull
  public final RadioButton rbTabPersonal;

  @NonNull
  public final RadioGroup rgTabsBottom;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout fragmentContainer, @NonNull RadioButton rbTabFile,
      @NonNull RadioButton rbTabMain, @NonNull RadioButton rbTabPersonal,
      @NonNull RadioGroup rgTabsBottom) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rbTabFile = rbTabFile;
    this.rbTabMain = rbTabMain;
    this.rbTabPersonal = rbTabPersonal;
    this.rgTabsBottom = rgTabsBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. The
    // addView below does the attaching, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.rb_tab_file;
      RadioButton rbTabFile = ViewBindings.findChildViewById(rootView, id);
      if (rbTabFile == null) {
        break missingId;
      }

      id = R.id.rb_tab_main;
      RadioButton rbTabMain = ViewBindings.findChildViewById(rootView, id);
      if (rbTabMain == null) {
        break missingId;
      }

      id = R.id.rb_tab_personal;
      RadioButton rbTabPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbTabPersonal == null) {
        break missingId;
      }

      id = R.id.rg_tabs_bottom;
      RadioGroup rgTabsBottom = ViewBindings.findChildViewById(rootView, id);
      if (rgTabsBottom == null) {
        break missingId;
      }

      return new ActivityTestBinding((ConstraintLayout) rootView, fragmentContainer, rbTabFile,
          rbTabMain, rbTabPersonal, rgTabsBottom);
    }
    // At this point id holds the lookup that failed. For example, if rb_tab_file is missing, the
    // labeled break skips the remaining lookups and the message names that id in the
    // package:id/rb_tab_file form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
