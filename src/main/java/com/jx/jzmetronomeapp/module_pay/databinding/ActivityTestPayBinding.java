package com.jx.jzmetronomeapp.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.module_pay.R;

/**
 * The type Activity test pay binding.
 */
public final class ActivityTestPayBinding implements ViewBinding {
  /**
   * Holds the root and the two buttons of activity_test_pay. Both buttons must be present, or bind
   * throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button jumpPayActivity;

  @NonNull
  public final Button jumpSalePayActivity;

  private ActivityTestPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button jumpPayActivity, @NonNull Button jumpSalePayActivity) {
    this.rootView = rootView;
    this.jumpPayActivity = jumpPayActivity;
    this.jumpSalePayActivity = jumpSalePayActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity test pay binding.
   *
   * @param inflater the inflater
   * @return the activity test pay binding
   */
  @NonNull
  public static ActivityTestPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity test pay binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent  the attach to parent
   * @return the activity test pay binding
   */
  @NonNull
  public static ActivityTestPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, if asked, is done below.
    View root = inflater.inflate(R.layout.activity_test_pay, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView would otherwise
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity test pay binding.
   *
   * @param rootView the root view
   * @return the activity test pay binding
   */
  @NonNull
  public static ActivityTestPayBinding bind(@NonNull View rootView) {
    // Always set to the id being looked up, so a break leaves the missing one here.
    int id;
    missingId: {
      id = R.id.jump_pay_activity;
      Button jumpPayActivity = ViewBindings.findChildViewById(rootView, id);
      if (jumpPayActivity == null) {
        break missingId;
      }
      id = R.id.jump_sale_pay_activity;
      Button jumpSalePayActivity = ViewBindings.findChildViewById(rootView, id);
      if (jumpSalePayActivity == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityTestPayBinding((ConstraintLayout) rootView, jumpPayActivity,
          jumpSalePayActivity);
    }
    // Reached only when a button lookup returned null. The id's resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
