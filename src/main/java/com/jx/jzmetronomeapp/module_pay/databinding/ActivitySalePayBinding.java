/*
 * Wraps the seven views of the activity_sale_pay layout as plain widgets. They are a back image, a
 * progress bar, loading and no-internet RelativeLayouts, a head view, a title TextView and a
 * WebView. Unlike the pay bindings, it holds no nested bindings. The inflate overloads produce the
 * view tree and pass it to bind. bind verifies every id in order and either returns the binding or
 * throws, naming the first id it could not find.
 */
package com.jx.jzmetronomeapp.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.module_pay.R;

/**
 * The type Activity sale pay binding.
 */
public final class ActivitySalePayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSalePayWebBack;

  @NonNull
  public final ProgressBar pbPolicyLoading;

  @NonNull
  public final RelativeLayout rlSalePayLoading;

  @NonNull
  public final RelativeLayout rlSalePayNoInternet;

  @NonNull
  public final View spFullHeadView;

  @NonNull
  public final TextView tvSalePayWebTitle;

  @NonNull
  public final WebView webSalePay;

  /**
   * Private constructor; bind is the only path in and supplies views already confirmed non-null.
   */
  private ActivitySalePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSalePayWebBack, @NonNull ProgressBar pbPolicyLoading,
      @NonNull RelativeLayout rlSalePayLoading, @NonNull RelativeLayout rlSalePayNoInternet,
      @NonNull View spFullHeadView, @NonNull TextView tvSalePayWebTitle,
      @NonNull WebView webSalePay) {
    this.rootView = rootView;
    this.ivSalePayWebBack = ivSalePayWebBack;
    this.pbPolicyLoading = pbPolicyLoading;
    this.rlSalePayLoading = rlSalePayLoading;
    this.rlSalePayNoInternet = rlSalePayNoInternet;
    this.spFullHeadView = spFullHeadView;
    this.tvSalePayWebTitle = tvSalePayWebTitle;
    this.webSalePay = webSalePay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity sale pay binding.
   *
   * @param inflater the inflater
   * @return the activity sale pay binding
   */
  @NonNull
  public static ActivitySalePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity sale pay binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent  the attach to parent
   * @return the activity sale pay binding
   */
  @NonNull
  public static ActivitySalePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attach false lets it provide layout params while addView below
    // controls attachment. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_sale_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity sale pay binding.
   *
   * @param rootView the root view
   * @return the activity sale pay binding
   */
  @NonNull
  public static ActivitySalePayBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order of the fields. If iv_sale_pay_web_back and pb_policy_loading exist
    // but rl_sale_pay_loading does not, id still equals R.id.rl_sale_pay_loading at the break. The
    // message then names it, and the four later views are skipped.
    missingId: {
      id = R.id.iv_sale_pay_web_back;
      ImageView ivSalePayWebBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSalePayWebBack == null) {
        break missingId;
      }
      id = R.id.pb_policy_loading;
      ProgressBar pbPolicyLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPolicyLoading == null) {
        break missingId;
      }
      id = R.id.rl_sale_pay_loading;
      RelativeLayout rlSalePayLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlSalePayLoading == null) {
        break missingId;
      }
      id = R.id.rl_sale_pay_no_internet;
      RelativeLayout rlSalePayNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlSalePayNoInternet == null) {
        break missingId;
      }
      id = R.id.sp_full_head_view;
      // Typed as plain View, so any widget with this id satisfies the lookup.
      View spFullHeadView = ViewBindings.findChildViewById(rootView, id);
      if (spFullHeadView == null) {
        break missingId;
      }
      id = R.id.tv_sale_pay_web_title;
      TextView tvSalePayWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePayWebTitle == null) {
        break missingId;
      }
      id = R.id.web_sale_pay;
      WebView webSalePay = ViewBindings.findChildViewById(rootView, id);
      if (webSalePay == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException.
      return new ActivitySalePayBinding((ConstraintLayout) rootView, ivSalePayWebBack,
          pbPolicyLoading, rlSalePayLoading, rlSalePayNoInternet, spFullHeadView, tvSalePayWebTitle,
          webSalePay);
    }
    // The numeric id is converted to its resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
