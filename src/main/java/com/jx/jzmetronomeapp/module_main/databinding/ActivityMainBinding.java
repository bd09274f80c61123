/*
 * Gives typed access to the views of activity_main. inflate creates the layout and passes it to
 * bind, which looks up eight ids in a fixed order beneath the root. It stops at the first id not
 * found and throws a NullPointerException that names it. The included guide overlay is wrapped at
 * once in its own LeadLayoutBinding, so callers reach its views through layoutLeading rather than
 * as plain views.
 */
package com.jx.jzmetronomeapp.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.module_main.R;

/**
 * Holds the views of activity_main: the title bar, the fragment container, the bottom tabs and
 * the included guide overlay (lead_layout).
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A nested binding, not a view, built from the view that bind finds under R.id.layout_leading.
   */
  @NonNull
  public final LeadLayoutBinding layoutLeading;

  @NonNull
  public final LinearLayout llCommonTitleView;

  @NonNull
  public final RadioButton rbTabFile;

  @NonNull
  public final RadioButton rbTabMain;

  @NonNull
  public final RadioButton rbTabPersonal;

  @NonNull
  public final RadioButton rbTabTrain;

  @NonNull
  public final RadioGroup rgTabsBottom;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LeadLayoutBinding layoutLeading,
      @NonNull LinearLayout llCommonTitleView, @NonNull RadioButton rbTabFile,
      @NonNull RadioButton rbTabMain, @NonNull RadioButton rbTabPersonal,
      @NonNull RadioButton rbTabTrain, @NonNull RadioGroup rgTabsBottom) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layoutLeading = layoutLeading;
    this.llCommonTitleView = llCommonTitleView;
    this.rbTabFile = rbTabFile;
    this.rbTabMain = rbTabMain;
    this.rbTabPersonal = rbTabPersonal;
    this.rbTabTrain = rbTabTrain;
    this.rgTabsBottom = rgTabsBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its resource name.
    int id;
    // A break leaves this labeled block and skips the return. Control falls through to the error
    // code with id still set to the lookup that failed.
    missingId: {
      id = R.id.fragment_container;
      // findChildViewById searches below rootView, so a missing id yields null rather than an
      // exception.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_leading;
      View layoutLeading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeading == null) {
        break missingId;
      }
      // Bound as soon as its root is found, before the remaining lookups run.
      LeadLayoutBinding binding_layoutLeading = LeadLayoutBinding.bind(layoutLeading);

      id = R.id.ll_common_title_view;
      LinearLayout llCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (llCommonTitleView == null) {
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

      id = R.id.rb_tab_train;
      RadioButton rbTabTrain = ViewBindings.findChildViewById(rootView, id);
      if (rbTabTrain == null) {
        break missingId;
      }

      id = R.id.rg_tabs_bottom;
      RadioGroup rgTabsBottom = ViewBindings.findChildViewById(rootView, id);
      if (rgTabsBottom == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast needs the root to be a
      // ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_layoutLeading, llCommonTitleView, rbTabFile, rbTabMain, rbTabPersonal,
          rbTabTrain, rgTabsBottom);
    }
    // For example, if rb_tab_train is absent the checks stop there and rg_tabs_bottom is never
    // looked up. The message then carries the full resource name of rb_tab_train.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
