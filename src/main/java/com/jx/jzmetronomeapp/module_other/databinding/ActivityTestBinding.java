/*
 * Gives typed access to five buttons of activity_test. inflate creates the layout and passes its
 * root to bind, which looks the buttons up in a fixed order. It throws a NullPointerException
 * naming the first id not found, and builds a binding only when all five are present.
 */
package com.jx.jzmetronomeapp.module_other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.module_other.R;

/**
 * Typed references to this module's five buttons in R.layout.activity_test, a layout shared with
 * the login and home modules.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's id is its name in snake case, as bind shows; for example, jumpHelpCenter comes
   * from R.id.jump_help_center.
   */
  @NonNull
  public final Button jumpAboutUsActivity;

  @NonNull
  public final Button jumpDeleteAccountActivity;

  @NonNull
  public final Button jumpExchangeActivity;

  @NonNull
  public final Button jumpHelpCenter;

  @NonNull
  public final Button jumpSettingActivity;

  /**
   * Only bind calls this, so every field is set to a view that was found.
   */
  private ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button jumpAboutUsActivity, @NonNull Button jumpDeleteAccountActivity,
      @NonNull Button jumpExchangeActivity, @NonNull Button jumpHelpCenter,
      @NonNull Button jumpSettingActivity) {
    this.rootView = rootView;
    this.jumpAboutUsActivity = jumpAboutUsActivity;
    this.jumpDeleteAccountActivity = jumpDeleteAccountActivity;
    this.jumpExchangeActivity = jumpExchangeActivity;
    this.jumpHelpCenter = jumpHelpCenter;
    this.jumpSettingActivity = jumpSettingActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R here is module_other's R class, so the layout and the ids resolve through that module's
    // resources.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Set to each id before its lookup, so a break names the missing view.
    int id;
    // Each break jumps past the return to the error code, leaving id at the lookup that failed.
    missingId: {
      id = R.id.jump_about_us_activity;
      Button jumpAboutUsActivity = ViewBindings.findChildViewById(rootView, id);
      if (jumpAboutUsActivity == null) {
        break missingId;
      }
      id = R.id.jump_delete_account_activity;
      Button jumpDeleteAccountActivity = ViewBindings.findChildViewById(rootView, id);
      if (jumpDeleteAccountActivity == null) {
        break missingId;
      }
      id = R.id.jump_exchange_activity;
      Button jumpExchangeActivity = ViewBindings.findChildViewById(rootView, id);
      if (jumpExchangeActivity == null) {
        break missingId;
      }
      id = R.id.jump_help_center;
      Button jumpHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (jumpHelpCenter == null) {
        break missingId;
      }
      id = R.id.jump_setting_activity;
      Button jumpSettingActivity = ViewBindings.findChildViewById(rootView, id);
      if (jumpSettingActivity == null) {
        break missingId;
      }
      // Reached only after all five lookups succeed. The root must be a ConstraintLayout for the
      // cast.
      return new ActivityTestBinding((ConstraintLayout) rootView, jumpAboutUsActivity,
          jumpDeleteAccountActivity, jumpExchangeActivity, jumpHelpCenter, jumpSettingActivity);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
