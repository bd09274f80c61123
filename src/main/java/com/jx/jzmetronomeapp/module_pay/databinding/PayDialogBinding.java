package com.jx.jzmetronomeapp.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jx.jzmetronomeapp.module_pay.R;

/**
 * The type Pay dialog binding.
 */
public final class PayDialogBinding implements ViewBinding {
  /**
   * Binding for pay_dialog. It exposes only the root, so there are no child lookups that could
   * fail.
   */
  @NonNull
  private final LinearLayout rootView;

  private PayDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate pay dialog binding.
   *
   * @param inflater the inflater
   * @return the pay dialog binding
   */
  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate pay dialog binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent  the attach to parent
   * @return the pay dialog binding
   */
  @NonNull
  public static PayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with an optional attach below, so bind always wraps the inflated root.
    View root = inflater.inflate(R.layout.pay_dialog, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind pay dialog binding.
   *
   * @param rootView the root view
   * @return the pay dialog binding
   */
  @NonNull
  public static PayDialogBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new PayDialogBinding((LinearLayout) rootView);
  }
}
