/*
 * Gives typed access to the views of activity_setting. inflate creates the layout and passes its
 * root to bind, which finds four ids in order and throws a NullPointerException naming the first
 * one that is absent. The title include is wrapped in a nested ActivityCommonTitleBinding, so its
 * views are reached through settingTitle.
 */
package com.jx.jzmetronomeapp.module_other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.databinding.ActivityCommonTitleBinding;
import com.jx.jzmetronomeapp.module_other.R;

/**
 * Typed view references for activity_setting: the title include, the cache size and clear row,
 * and the logout button.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnExitLogin;

  /**
   * A nested binding built from the include's root view, not a view itself.
   */
  @NonNull
  public final ActivityCommonTitleBinding settingTitle;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvClear;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnExitLogin, @NonNull ActivityCommonTitleBinding settingTitle,
      @NonNull TextView tvClean, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.btnExitLogin = btnExitLogin;
    this.settingTitle = settingTitle;
    this.tvClean = tvClean;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Set to each id before its lookup, so a break names the missing view.
    int id;
    // Any break skips the return and lands on the error code below.
    missingId: {
      id = R.id.btn_exit_login;
      TextView btnExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnExitLogin == null) {
        break missingId;
      }
      id = R.id.setting_title;
      // Taken as a plain View because it is the root of an include; it is wrapped just after this
      // check.
      View settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }
      // Bound before tv_clean is looked up, so anything thrown by this bind comes before a missing
      // tv_clean could be reported.
      ActivityCommonTitleBinding binding_settingTitle = ActivityCommonTitleBinding.bind(settingTitle);
      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }
      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnExitLogin,
          binding_settingTitle, tvClean, tvClear);
    }
    // For example, with tv_clear absent the message carries tv_clear's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
